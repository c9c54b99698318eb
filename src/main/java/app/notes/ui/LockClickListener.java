/*
 * Handles the lock row of the note menu by showing one of two password dialogs, chosen by whether
 * the app password loaded into the editor is empty. A correct entry flips the editor's locked flag
 * and confirms with a toast; a wrong one only shows a toast and leaves the flag as it was.
 */
package app.notes.ui;

import android.view.View;
import android.widget.Toast;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;

import app.ui.NoteBottomMenu;
import app.ui.PasswordDialog;

/**
 * The note menu's lock row. With no app password yet it asks for a new one (PasswordSetListener
 * stores it and locks the note); otherwise the password must be entered to lock or unlock.
 */
public final class LockClickListener implements View.OnClickListener, PasswordDialog.PasswordListener {
    public final int kind;
    public final NoteBottomMenu target;

    public LockClickListener(NoteBottomMenu target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.dismiss();
        NoteMenuHandler handler = (NoteMenuHandler) target.listener;
        ActivityCreateNote note = handler.note;
        // Null and empty both count as no password; the editor reads it from the default
        // preferences with an empty default.
        if (note.password == null || note.password.equals("")) {
            new PasswordDialog(note, note.getString(R.string.set_password), note.getString(R.string.msg_set_password),
                    true, false, "", new PasswordSetListener(handler)).show();
        } else {
            // The stored password goes into the dialog, and the typed text comes back to
            // onPasswordEntered on this listener.
            new PasswordDialog(note, note.getString(R.string.enter_password), note.getString(R.string.enter_password_to_lock),
                    false, false, note.password, this).show();
        }
    }

    @Override
    public void onPasswordSet(String password) {
    }

    @Override
    public void onPasswordEntered(String password) {
        ActivityCreateNote note = ((NoteMenuHandler) target.listener).note;
        if (!password.equals(note.password)) {
            Toast.makeText(note.getApplicationContext(), note.getString(R.string.password_incorrect), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the editor's in-memory field changes here, and the same correct entry both locks
        // and unlocks.
        note.locked = !note.locked;
        Toast.makeText(note.getApplicationContext(), note.getString(note.locked ? R.string.note_locked : R.string.note_unlocked),
                Toast.LENGTH_SHORT).show();
    }
}
