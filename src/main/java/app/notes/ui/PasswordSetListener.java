/*
 * Handles the password dialog for a note. On a new password it keeps the password in the editor,
 * saves it under the PASSWORD key in the default shared preferences, marks the note locked and
 * shows a toast.
 */
package app.notes.ui;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;

import app.ui.PasswordDialog;

public final class PasswordSetListener implements PasswordDialog.PasswordListener {

    public final NoteMenuHandler handler;

    public PasswordSetListener(NoteMenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onPasswordSet(String password) {
        ActivityCreateNote note = this.handler.note;
        note.password = password;
        PreferenceManager.getDefaultSharedPreferences(note).edit().putString("PASSWORD", note.password).apply();
        note.locked = true;
        Toast.makeText(note.getApplicationContext(), note.getResources().getString(R.string.note_locked), Toast.LENGTH_SHORT).show();
    }

    /**
     * Entering a password needs no action here.
     */
    @Override
    public final void onPasswordEntered(String password) {
    }
}
