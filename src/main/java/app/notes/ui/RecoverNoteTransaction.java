/*
 * Takes a note out of the trash inside one Realm transaction and updates the tag note counts to
 * match. The note's own tag and tag 0 each gain one, and tag 1 loses one.
 */
package app.notes.ui;

import io.realm.Realm;
import io.realm.RealmQuery;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

public final class RecoverNoteTransaction implements Realm.Transaction
{
	public final Note note;

	public RecoverNoteTransaction(Note note)
	{
		this.note = note;
	}

	@Override
	public final void execute(Realm realm)
	{
		note.setDeleted(false);
		int tagId = note.getTagId();
		RealmQuery query = realm.where(Tag.class);
		Tag allNotesTag;

		// With tag id 0 only tag 0 is incremented; otherwise the note's tag is incremented and
		// then tag 0 as well.
		if (tagId == 0)
		{
			allNotesTag = (Tag)NoteQueryHelper.queryFirstWithInt(tagId, query, "id");
		}
		else
		{
			Tag noteTag = (Tag)NoteQueryHelper.queryFirstWithInt(tagId, query, "id");
			noteTag.setNoteCount(noteTag.getNoteCount() + 1);
			allNotesTag = (Tag)NoteQueryHelper.queryFirstWithInt(0, realm.where(Tag.class), "id");
		}
		allNotesTag.setNoteCount(allNotesTag.getNoteCount() + 1);
		Tag trashTag = (Tag)NoteQueryHelper.queryFirstWithInt(1, realm.where(Tag.class), "id");
		// Clamped so that a count already at 0 stays 0 instead of going to -1; for example, max(0
		// - 1, 0) gives 0.
		trashTag.setNoteCount(Math.max(trashTag.getNoteCount() - 1, 0));
	}
}
