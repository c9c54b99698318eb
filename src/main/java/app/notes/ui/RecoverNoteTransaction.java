package app.notes.ui;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmModel;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

/**
 * Moves a note out of the trash and adjusts tag counters: its own tag and tag 0 each gain one, tag
 * 1 loses one.
 */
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
		Note note = this.note;
		note.setDeleted(false);
		int tag = note.getTagId();
		RealmQuery query1 = realm.where(Tag.class);
		RealmModel realmmodel;

		// With tag count 0 only tag 0 is incremented; otherwise the note's tag is incremented and
		// then tag 0 as well.
		if (tag == 0)
		{
			realmmodel = NoteQueryHelper.queryFirstWithInt(tag, query1, "id");
		}
		else
		{
			Tag tagRealmModel = (Tag)NoteQueryHelper.queryFirstWithInt(tag, query1, "id");
			int i = tagRealmModel.getNoteCount() + 1;
			tagRealmModel.setNoteCount(i);
			realmmodel = NoteQueryHelper.queryFirstWithInt(0, realm.where(Tag.class), "id");
		}
		Tag tag1 = (Tag)realmmodel;
		int i = tag1.getNoteCount() + 1;
		tag1.setNoteCount(i);
		Tag tag2 = (Tag)NoteQueryHelper.queryFirstWithInt(1, realm.where(Tag.class), "id");
		// Clamped at zero, so a trash count of 0 stays 0 rather than going to -1.
		int trashCount = Math.max(tag2.getNoteCount() - 1, 0);
		tag2.setNoteCount(trashCount);
	}
}
