/*
 * Routes a click by action code: 0 calls the note editor's action button handler, 1 shows a rate
 * dialog from settings, and 2 closes the bottom menu, toggles the note's pinned state and shows a
 * toast.
 */
package app.notes.ui;

import android.view.View;
import android.widget.Toast;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivitySetting;
import com.hd.aa.dialog.RateDialog;

import app.ui.NoteBottomMenu;
import com.lanteria.stickynotes.model.Note;

public final class PinClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PinClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ActivityCreateNote) target).onActionButtonClick();
                return;
            case 1:
                new RateDialog((ActivitySetting) target).show();
                return;
            case 2:
                NoteBottomMenu menu = (NoteBottomMenu) target;
                menu.dismiss();
                ActivityCreateNote note = ((NoteMenuHandler) menu.listener).note;
                int messageId;
                note.pinned = !note.pinned;
                if (note.pinned) {
                    // A newly pinned note goes after the highest existing pin order
                    Number number = note.realm.where(Note.class).max("pinOrder");
                    // With no notes stored, max returns null and the first pin order is 1; with a
                    // highest order of 4, the note gets 5.
                    if (number == null) {
                        note.pinOrder = 1;
                    } else {
                        note.pinOrder = number.intValue() + 1;
                    }
                    messageId = R.string.pin_to_top;
                } else {
                    // Pin order 0 marks an unpinned note.
                    note.pinOrder = 0;
                    messageId = R.string.un_pin_note;
                }
                Toast.makeText(note.getApplicationContext(), note.getResources().getString(messageId), Toast.LENGTH_SHORT).show();
                // Only when noteAction is 1 does the toggle count as a modification, with result
                // code 11.
                if (note.noteAction == 1) {
                    note.modified = true;
                    note.resultCode = 11;
                }
                return;
        }
    }
}
