package app.notes.ui;

import com.lanteria.stickynotes.activity.ActivityNotesList;

import io.realm.Realm;
import io.realm.RealmQuery;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

/**
 * Moves a note to the trash inside one transaction: unpins it, resets its pin order, and shifts tag
 * counters.
 */
public final class TrashNoteTransaction implements Realm.Transaction
{
	public final ActivityNotesList list;
	public final Note note;

	public TrashNoteTransaction(ActivityNotesList list, Note note)
	{
		this.list = list;
		this.note = note;
	}

	@Override
	public final void execute(Realm realm)
	{
		note.setDeleted(true);
		note.setPinned(false);
		note.setPinOrder(0);
		Tag trashTag = (Tag)NoteQueryHelper.queryFirstWithInt(1, realm.where(Tag.class), "id");
		Tag allNotesTag = (Tag)NoteQueryHelper.queryFirstWithInt(0, realm.where(Tag.class), "id");

		Tag noteTag = null;

		// The note's own tag loses one; tag 0 is already decremented below, so skipping it keeps
		// that tag from losing two.
		if (note.getTagId() != 0)
		{
			RealmQuery<Tag> query = realm.where(Tag.class);
			noteTag = (Tag)NoteQueryHelper.queryFirstWithInt(note.getTagId(), query, "id");
		}

		if (noteTag != null)
		{
			// Decrements are clamped at zero; tags that are not found are skipped.
			noteTag.setNoteCount(Math.max(noteTag.getNoteCount() - 1, 0));
		}
		if (allNotesTag != null)
		{
			allNotesTag.setNoteCount(Math.max(allNotesTag.getNoteCount() - 1, 0));
		}
		if (trashTag != null)
		{
			// Tag 1 gains one for each note trashed.
			trashTag.setNoteCount(trashTag.getNoteCount() + 1);
		}
	}
}
