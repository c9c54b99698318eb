/*
 * Routes a click by action code. Code 0 acts as back on the notes list, and code 2 closes the
 * widget background dialog. Code 1 closes the bottom menu and shares the open note as plain text
 * through the system chooser.
 */
package app.notes.ui;

import android.content.Intent;
import android.view.View;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityNotesList;

import app.ui.NoteBottomMenu;
import com.lanteria.stickynotes.view.dialog.WidgetBackgroundDialog;

public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ShareClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ActivityNotesList) target).onBackPressed();
                return;
            case 1:
                NoteBottomMenu menu = (NoteBottomMenu) target;
                menu.dismiss();
                NoteMenuHandler handler = (NoteMenuHandler) menu.listener;
                Intent intent = new Intent(Intent.ACTION_SEND);
                ActivityCreateNote note = handler.note;
                // Text is read from the edit fields, so edits not yet saved are shared too.
                String content = note.contentEdit.getText().toString();
                String title = note.titleEdit.getText().toString();
                // An empty title is replaced by the untitled string, so a note with no title and
                // body "milk" is shared as that string, a newline, then "milk".
                String text = (title.equals("") ? note.getResources().getString(R.string.untitled) : title) + "\n" + content;
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                note.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            case 2:
                ((WidgetBackgroundDialog) target).dismiss();
                return;
        }
    }
}
