/*
 * Realm transaction that reassigns a note to another tag and keeps the two tags' note counts in
 * step. Its execute runs inside the transaction that realm.executeTransaction opens.
 */
package app.notes.ui;

import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

import io.realm.Realm;

/**
 * Moves a stored note to another tag: its old tag loses one, the new tag gains one.
 */
public final class MoveNoteTransaction implements Realm.Transaction {
    public final Note note;
    public final int tagId;

    public MoveNoteTransaction(Note note, int tagId) {
        this.note = note;
        this.tagId = tagId;
    }

    @Override
    public final void execute(Realm realm) {
        // Tag 0 is never looked up, so it is never decremented. Moving a note to the tag it
        // already has takes one and adds one back, so a count of 4 stays 4.
        Tag oldTag = note.getTagId() != 0 ? (Tag) NoteQueryHelper.queryFirstWithInt(note.getTagId(), realm.where(Tag.class), "id") : null;
        if (oldTag != null) {
            // Clamped so a count never drops below zero.
            oldTag.setNoteCount(Math.max(oldTag.getNoteCount() - 1, 0));
        }
        Tag newTag = (Tag) NoteQueryHelper.queryFirstWithInt(tagId, realm.where(Tag.class), "id");
        if (newTag != null) {
            newTag.setNoteCount(newTag.getNoteCount() + 1);
        }
        note.setTagId(tagId);
    }
}
