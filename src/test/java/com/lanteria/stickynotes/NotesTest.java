/*
 * Covers creating and editing notes and the folder counts, and supplies the static helpers the
 * other test classes navigate with. openFolder taps a main-screen folder row, addNote and openNote
 * drive the editor, and count reads a tag's stored note count. Each test starts with the Work
 * folder added at position 2 and its empty list open.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.MainActivity;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private MainActivity main;
    private ActivityNotesList list;

    @Before
    public void openWorkFolder() {
        main = AppFlow.start();
        MainScreenTest.addFolder(main, "Work", 2);
        list = openFolder(main, 2);
    }

    /**
     * Taps the folder row at the given adapter position and returns the notes list it started;
     * position 0 is all notes, 1 the trash and 2 onwards user folders.
     */
    static ActivityNotesList openFolder(MainActivity main, int position) {
        AppFlow.list(main, R.id.rc_tags).findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppFlow.follow(main, ActivityNotesList.class);
    }

    /** The list's add button, typing, back: returns the closed editor. */
    static ActivityCreateNote addNote(ActivityNotesList list, String title, String text) {
        list.findViewById(R.id.img_add_note).performClick();
        ActivityCreateNote editor = AppFlow.follow(list, ActivityCreateNote.class);
        ((EditText) editor.findViewById(R.id.ed_note_title)).setText(title);
        ((EditText) editor.findViewById(R.id.ed_note_content)).setText(text);
        // Back both finishes and saves the editor; returnResult then gives the list the editor's
        // result so the list and counts update.
        editor.findViewById(R.id.img_back_create_note).performClick();
        AppFlow.returnResult(list, editor);
        return editor;
    }

    /** Taps the note's row: returns the editor it opened. */
    static ActivityCreateNote openNote(ActivityNotesList list, int position) {
        AppFlow.list(list, R.id.rc_notes).findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppFlow.follow(list, ActivityCreateNote.class);
    }

    /**
     * Reads the stored count of the tag with that id, where id 0 holds the total of all notes; a
     * missing tag makes findFirst return null and getNoteCount throw.
     */
    static int count(MainActivity main, int tagId) {
        return main.realm.where(Tag.class).equalTo("id", tagId).findFirst().getNoteCount();
    }

    @Test
    public void newNoteIsStoredInTheFolderAndCounted() {
        Intent intent = shadowOf(list).peekNextStartedActivity();
        ActivityCreateNote editor = addNote(list, "Plan", "Buy milk");
        // A new note finishes the editor with result code 10, gets id 0 as the first note, and
        // raises both the Work count and the all-notes count to 1.
        assertEquals(10, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        Note note = main.realm.where(Note.class).findFirst();
        assertEquals(0, note.getId());
        assertEquals("Plan", note.getTitle());
        assertEquals("Buy milk", note.getText());
        assertEquals(2, note.getTagId());
        assertEquals(1, count(main, 2));
        assertEquals(1, count(main, 0));
        RecyclerView rows = AppFlow.list(list, R.id.rc_notes);
        assertEquals(1, rows.getChildCount());
        assertTrue(AppFlow.texts(rows.getChildAt(0)).startsWith("Plan|"));
        assertTrue(AppFlow.texts(rows.getChildAt(0)).contains("Buy milk"));
    }

    @Test
    public void editedNoteKeepsItsIdAndGetsTheNewTextAndDate() {
        addNote(list, "Plan", "Buy milk");
        Note note = main.realm.where(Note.class).findFirst();
        // Backdating the note to the epoch lets the check below see that saving an edit sets a new
        // date.
        note.date = new Date(0);
        ActivityCreateNote editor = openNote(list, 0);
        assertEquals("Buy milk", ((EditText) editor.findViewById(R.id.ed_note_content)).getText().toString());
        ((EditText) editor.findViewById(R.id.ed_note_content)).setText("Buy bread");
        editor.findViewById(R.id.img_back_create_note).performClick();
        AppFlow.returnResult(list, editor);
        // Only one record remains after the edit, so the editor updated note 0 instead of adding a
        // note.
        assertEquals(1, main.realm.where(Note.class).findAll().size());
        assertEquals("Buy bread", note.getText());
        assertNotEquals(0, note.getDate().getTime());
        assertTrue(AppFlow.texts(AppFlow.list(list, R.id.rc_notes).getChildAt(0)).contains("Buy bread"));
    }

    @Test
    public void untouchedNoteKeepsItsDate() {
        addNote(list, "Plan", "Buy milk");
        Note note = main.realm.where(Note.class).findFirst();
        // Leaving the editor without changes must not touch the date, so the 1000 ms stamp stays.
        note.date = new Date(1000);
        ActivityCreateNote editor = openNote(list, 0);
        editor.findViewById(R.id.img_back_create_note).performClick();
        assertEquals(1000, note.getDate().getTime());
    }

    @Test
    public void backToTheMainScreenShowsTheCounts() {
        addNote(list, "Plan", "Buy milk");
        list.findViewById(R.id.img_back_notes_list).performClick();
        // Back finishes the list, and resuming the main screen must refresh the counts in both the
        // all-notes row and the Work row.
        assertTrue(list.isFinishing());
        AppFlow.resume(main);
        RecyclerView tags = AppFlow.list(main, R.id.rc_tags);
        assertEquals("All notes|1|", AppFlow.texts(tags.getChildAt(0)));
        assertEquals("Work|1|", AppFlow.texts(tags.getChildAt(2)));
    }
}
