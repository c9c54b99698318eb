package app.notes.ui;

import com.lanteria.stickynotes.activity.ActivityNotesList;

import app.notes.adapter.NoteListAdapter;

/**
 * Row listener of the notes list: holds the ActivityNotesList that row clicks act on.
 */
public final class NotesPresenter implements NoteListAdapter.NoteListListener {
    public final ActivityNotesList activity;

    public NotesPresenter(ActivityNotesList activity) {
        this.activity = activity;
    }
}
