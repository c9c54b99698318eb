package app.notes.ui;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;

import app.ui.PasswordDialog;

public final class PasswordSetListener implements PasswordDialog.PasswordListener {

    public final NoteMenuHandler activity;

    public PasswordSetListener(NoteMenuHandler handler) {
        activity = handler;
    }

    /**
     * The password is stored on the note and under the shared "PASSWORD" preference key, and then
     * the note is marked locked.
     */
    @Override
    public final void onPasswordSet(String str) {
        ActivityCreateNote note = this.activity.note;
        note.password = str;
        PreferenceManager.getDefaultSharedPreferences(note).edit().putString("PASSWORD", note.password).apply();
        note.locked = true;
        Toast.makeText(note.getApplicationContext(), note.getResources().getString(R.string.note_locked), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only setting a password has an effect here. Entering one does nothing.
     */
    @Override
    public final void onPasswordEntered(String str) {
    }
}
