/*
 * Copies the editor's current fields onto its existing note inside a Realm transaction.
 */
package app.notes.ui;

import com.lanteria.stickynotes.activity.ActivityCreateNote;

import io.realm.Realm;

import java.util.Calendar;

public final class NoteSaveTransaction implements Realm.Transaction {
    public final ActivityCreateNote note;

    public NoteSaveTransaction(ActivityCreateNote note) {
        this.note = note;
    }

    @Override
    public final void execute(Realm realm) {
        note.currentNote.setTitle(note.noteTitle);
        note.currentNote.setText(note.noteText);
        note.currentNote.setPinned(note.pinned);
        note.currentNote.setPinOrder(note.pinOrder);
        note.currentNote.setImage(note.image);
        note.currentNote.setImageId(note.imageId);
        note.currentNote.setFlagged(note.flagged);
        note.currentNote.setLocked(note.locked);
        note.currentNote.setColor(ActivityCreateNote.noteColor);
        // The tag id is written only when the tag changed, and moving away from a nonzero original
        // tag sets result code 13.
        if (note.tagChanged) {
            note.currentNote.setTagId(note.tagId);
            if (note.originalTagId != 0) {
                note.resultCode = 13;
            }
        }
        // Only modified notes get the current time as their date, and the editor's date field is
        // set to the same value so both agree.
        if (note.modified) {
            note.date = Calendar.getInstance().getTime();
            note.currentNote.setDate(note.date);
        }
    }
}
