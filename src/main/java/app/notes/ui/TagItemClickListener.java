/*
 * Routes a click by action code: 0 opens the note editor for a new note from the notes list, and 1
 * closes the tag picker and reports the chosen row's position to its tag provider.
 */
package app.notes.ui;

import android.content.Intent;
import android.view.View;

import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityNotesList;

import app.ui.TagColorDialog;

public final class TagItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TagItemClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ActivityNotesList list = (ActivityNotesList) target;
                Intent intent = new Intent(list, ActivityCreateNote.class);
                intent.putExtra("extra_folder_name", list.folderName);
                intent.putExtra("extra_folder_id", list.folderId);
                // Note action 0 asks the editor for a new note in the listed folder, and request
                // code 200 marks the result that comes back.
                intent.putExtra("extra_note_action", 0);
                list.startActivityForResult(intent, 200);
                return;
            case 1:
                TagColorDialog.TagColorAdapter.TagColorViewHolder holder = (TagColorDialog.TagColorAdapter.TagColorViewHolder) target;
                holder.adapter.dialog.dismiss();
                holder.adapter.dialog.tagProvider.onTagSelected(holder.getAdapterPosition());
                return;
        }
    }
}
