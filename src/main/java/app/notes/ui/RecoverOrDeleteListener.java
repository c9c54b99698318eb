/*
 * Handles the choice made in the trash action dialog for the note at the activity's
 * selectedPosition. Item 0 recovers the note through RecoverNoteTransaction and shows a success
 * toast. Item 1 runs DecrementCountTransaction with the note and the tag whose id is 1. In both
 * cases the selection is cleared and the adapter is reloaded with the activity's notes, while any
 * other index only closes the dialog.
 */
package app.notes.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityNotesList;

import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

public final class RecoverOrDeleteListener implements DialogInterface.OnClickListener
{
	public final ActivityNotesList list;

	public RecoverOrDeleteListener(ActivityNotesList list)
	{
		this.list = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (which == 0)
		{
			Note note = list.notes.get(list.selectedPosition);
			if (note != null)
			{
				list.realm.executeTransaction(new RecoverNoteTransaction(note));
			}
			Toast.makeText(list.getApplicationContext(), list.getResources().getString(R.string.recovery_note_successfully), Toast.LENGTH_SHORT).show();
			list.clearSelection();
			list.adapter.updateData(list.notes);
		}
		else if (which == 1)
		{
			Note note = list.notes.get(list.selectedPosition);
			if (note != null)
			{
				list.realm.executeTransaction(new DecrementCountTransaction(note, (Tag) NoteQueryHelper.queryFirstWithInt(1, list.realm.where(Tag.class), "id")));
			}
			list.clearSelection();
			list.adapter.updateData(list.notes);
		}
	}
}
