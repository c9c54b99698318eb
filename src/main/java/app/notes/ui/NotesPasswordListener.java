/*
 * Checks the password typed into the dialog against the notes list's stored password. A match
 * opens the selected note, and a mismatch shows a short incorrect-password toast. Setting a
 * password does nothing here.
 */
package app.notes.ui;

import android.widget.Toast;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityNotesList;

import app.ui.PasswordDialog;

public final class NotesPasswordListener implements PasswordDialog.PasswordListener
{
	public final ActivityNotesList list;

	public NotesPasswordListener(ActivityNotesList list)
	{
		this.list = list;
	}

	@Override
	public final void onPasswordSet(String password)
	{
	}

	@Override
	public final void onPasswordEntered(String password)
	{
		if (password.equals(list.password))
		{
			list.openNote();
		}
		else
		{
			Toast.makeText(list.getApplicationContext(), list.getResources().getString(R.string.password_incorrect), Toast.LENGTH_SHORT).show();
		}
	}
}
