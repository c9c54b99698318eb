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
		Note note = this.note;
		note.setDeleted(true);
		note.setPinned(false);
		note.setPinOrder(0);
		Tag queryById = (Tag)NoteQueryHelper.queryFirstWithInt(1, realm.where(Tag.class), "id");
		Tag byId = (Tag)NoteQueryHelper.queryFirstWithInt(0, realm.where(Tag.class), "id");

		Tag byIdActivityList = null;

		// The note's own tag loses one; tag 0 is already decremented below, so skipping it keeps
		// that tag from losing two.
		if (note.getTagId() != 0)
		{
			RealmQuery<Tag> query = realm.where(Tag.class);
			byIdActivityList = (Tag)NoteQueryHelper.queryFirstWithInt(note.getTagId(), query, "id");
		}

		if (byIdActivityList != null)
		{
			// Decrements are clamped at zero; tags that are not found are skipped.
			byIdActivityList.setNoteCount(Math.max(byIdActivityList.getNoteCount() - 1, 0));
		}
		if (byId != null)
		{
			byId.setNoteCount(Math.max(byId.getNoteCount() - 1, 0));
		}
		if (queryById != null)
		{
			// Tag 1 gains one for each note trashed.
			queryById.setNoteCount(queryById.getNoteCount() + 1);
		}
	}
}
