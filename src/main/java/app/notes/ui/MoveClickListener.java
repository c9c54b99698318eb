/*
 * Routes a click to one of four behaviors, picked by the action code, and casts the stored target
 * to match. Code 0 calls the notes list's menu button handler, and code 1 opens settings from the
 * main screen. Code 2 closes the note bottom menu and starts moving the note to another tag. Any
 * other code closes the widget background dialog and selects background option 3.
 */
package app.notes.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.ActivitySetting;
import com.lanteria.stickynotes.activity.MainActivity;
import com.lanteria.stickynotes.activity.NewTagListener;
import com.lanteria.stickynotes.activity.TagSelectListener;

import app.ui.AddTagDialog;
import app.ui.NoteBottomMenu;
import app.ui.TagColorDialog;
import com.lanteria.stickynotes.view.dialog.WidgetBackgroundDialog;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import com.lanteria.stickynotes.model.Tag;

public final class MoveClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public MoveClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ActivityNotesList) target).onMenuButtonClick();
                return;
            case 1:
                Context context = (MainActivity) target;
                context.startActivity(new Intent(context, ActivitySetting.class));
                return;
            case 2:
                NoteBottomMenu menu = (NoteBottomMenu) target;
                menu.dismiss();
                ActivityCreateNote note = ((NoteMenuHandler) menu.listener).note;
                RealmQuery<Tag> query = note.realm.where(Tag.class);
                // Candidate tags leave out ids 0 and 1 and the note's current tag; for example,
                // with tags 0 to 4 and the note in tag 3, only tags 2 and 4 remain.
                query.greaterThan("id", 1).notEqualTo("id", note.tagId);
                RealmResults<Tag> tags = query.findAll();
                // With no other tag to move to, the user is asked to create a new tag instead of
                // being shown an empty picker.
                if (tags.size() == 0) {
                    AddTagDialog tagDialog = new AddTagDialog(note, note.getResources().getString(R.string.new_tag), note.getResources().getString(R.string.move_to_this_tag), note.getResources().getString(R.string.create_button), new NewTagListener(note));
                    tagDialog.show();
                    return;
                }
                new TagColorDialog(note, new TagSelectListener(note, tags)).show();
                return;
            default:
                WidgetBackgroundDialog dialog = (WidgetBackgroundDialog) target;
                dialog.dismiss();
                dialog.iWidgetBackground.onBackgroundSelected(3);
                return;
        }
    }
}
