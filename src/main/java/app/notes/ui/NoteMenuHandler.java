/*
 * Bottom menu listener that holds the note editor, which click listeners read back through the
 * menu's listener field.
 */
package app.notes.ui;

import com.lanteria.stickynotes.activity.ActivityCreateNote;

import app.ui.NoteBottomMenu;

public final class NoteMenuHandler implements NoteBottomMenu.NoteMenuListener {
    public final ActivityCreateNote note;

    public NoteMenuHandler(ActivityCreateNote note) {
        this.note = note;
    }
}
