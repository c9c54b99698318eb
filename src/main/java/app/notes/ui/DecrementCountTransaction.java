/*
 * Deletes a note inside a Realm transaction and lowers the given tag's note count by one, clamped
 * so it never drops below zero; a null tag skips the count update.
 */
package app.notes.ui;

import io.realm.Realm;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

public final class DecrementCountTransaction implements Realm.Transaction {
    public final Note note;
    public final Tag tag;

    public DecrementCountTransaction(Note note, Tag tag) {
        this.note = note;
        this.tag = tag;
    }

    @Override
    public final void execute(Realm realm) {
        this.note.deleteFromRealm();
        if (this.tag != null) {
            this.tag.setNoteCount(Math.max(this.tag.getNoteCount() - 1, 0));
        }
    }
}
