package app.notes.ui;

import com.lanteria.stickynotes.activity.ActivityCreateNote;

import io.realm.Realm;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

public final class NoteInsertTransaction implements Realm.Transaction {
    public final ActivityCreateNote note;

    public NoteInsertTransaction(ActivityCreateNote note) {
        this.note = note;
    }

    @Override
    public final void execute(Realm realm) {
        // A null result makes the first id 0, and otherwise the id is one above, so 7 gives 8.
        // The maximum is narrowed to int before the new id is stored as a long.
        Number maxId = realm.where(Note.class).max("id");
        long newId = maxId == null ? 0 : maxId.intValue() + 1;
        // The activity keeps the assigned id.
        note.noteId = newId;
        Note newNote = new Note();
        newNote.id = newId;
        newNote.title = note.noteTitle;
        newNote.text = note.noteText;
        newNote.date = note.date;
        newNote.pinned = note.pinned;
        newNote.color = ActivityCreateNote.noteColor;
        newNote.imageId = note.imageId;
        newNote.image = note.image;
        newNote.flagged = false;
        newNote.pinOrder = note.pinOrder;
        newNote.locked = note.locked;
        newNote.tagId = note.tagId;
        realm.copyToRealmOrUpdate(newNote);
        // Tag 0 counts every note; the note's own tag is counted as well
        Tag tag = (Tag) NoteQueryHelper.queryFirstWithInt(0, realm.where(Tag.class), "id");
        Tag noteTag = note.tagId != 0 ? (Tag) NoteQueryHelper.queryFirstWithInt(note.tagId, realm.where(Tag.class), "id") : null;
        if (noteTag != null) {
            noteTag.setNoteCount(noteTag.getNoteCount() + 1);
        }
        if (tag != null) {
            tag.setNoteCount(tag.getNoteCount() + 1);
        }
        // Result 13 is set only when the tag changed away from a nonzero original tag, and 10 is
        // set otherwise.
        note.resultCode = !note.tagChanged || note.originalTagId == 0 ? 10 : 13;
    }
}
