package app.notes.ui;

import com.lanteria.stickynotes.activity.ActivityNotesList;

import io.realm.Realm;
import io.realm.RealmQuery;
import model.Note;
import model.Tag;

/**
 * Moves a note to the trash inside one transaction: unpins it, resets its count, and shifts tag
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
		note.setCount(0);
		Tag queryById = (Tag)NoteQueryHelper.queryById(1, realm.where(Tag.class), "id");
		Tag byId = (Tag)NoteQueryHelper.queryById(0, realm.where(Tag.class), "id");
		ActivityNotesList list = this.list;

		Tag byIdActivityList = null;

		// Mode 0 is tag 0 itself, already decremented below; skipping it keeps that tag from
		// losing two.
		if (list.mode != 0)
		{
			RealmQuery<Tag> query = realm.where(Tag.class);
			byIdActivityList = (Tag)NoteQueryHelper.queryById(list.mode, query, "id");
		}

		if (byIdActivityList != null)
		{
			// Decrements are clamped at zero; tags that are not found are skipped.
			byIdActivityList.setCount(Math.max(byIdActivityList.getCount() - 1, 0));
		}
		if (byId != null)
		{
			byId.setCount(Math.max(byId.getCount() - 1, 0));
		}
		if (queryById != null)
		{
			// Tag 1 gains one for each note trashed.
			queryById.setCount(queryById.getCount() + 1);
		}
	}
}
