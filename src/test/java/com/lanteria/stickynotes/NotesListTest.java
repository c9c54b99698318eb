/*
 * Tests a folder's notes list: selection mode with its per-row checks, sending selected notes to
 * the trash, recovering or purging them there, moving selected notes to a new or existing folder,
 * and the search box. Setup adds Plan then Call to Work, so the notes get ids 0 and 1. Counts are
 * read through NotesTest.count; as the assertions show, tag 0 holds the all-notes count, tag 1 the
 * trash and tag 2 Work.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.MainActivity;
import com.lanteria.stickynotes.model.Note;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotesListTest {
    private MainActivity main;
    private ActivityNotesList work;

    @Before
    public void twoNotesInWork() {
        main = AppFlow.start();
        MainScreenTest.addFolder(main, "Work", 2);
        work = NotesTest.openFolder(main, 2);
        NotesTest.addNote(work, "Plan", "Buy milk");
        NotesTest.addNote(work, "Call", "Ring Tom");
    }

    /**
     * Looks a note up by id; the result is null once the note has been deleted for good.
     */
    private Note note(long id) {
        return main.realm.where(Note.class).equalTo("id", id).findFirst();
    }

    /** Select button, then the select icon of each given row. */
    private static void select(ActivityNotesList list, int... rows) {
        // The select button enters selection mode, and each row is then checked through its select
        // icon; a row must be laid out, or findViewHolderForAdapterPosition returns null.
        list.findViewById(R.id.tv_select_notes).performClick();
        AppFlow.idle();
        for (int row : rows) {
            AppFlow.list(list, R.id.rc_notes).findViewHolderForAdapterPosition(row).itemView
                    .findViewById(R.id.img_ic_select_note_item).performClick();
            AppFlow.idle();
        }
    }

    /**
     * Selects both Work notes, deletes them, leaves the list and opens the trash at folder
     * position 1; the returned list holds the two trashed notes.
     */
    private ActivityNotesList trashBoth() {
        select(work, 0, 1);
        work.findViewById(R.id.tv_delete_notes).performClick();
        AppFlow.idle();
        work.findViewById(R.id.img_back_notes_list).performClick();
        return NotesTest.openFolder(main, 1);
    }

    /**
     * A tap on a trash row opens an item list instead of the editor; item 0 recovers the note and
     * item 1 deletes it for good.
     */
    private void trashAction(ActivityNotesList trash, int row, int item) {
        AppFlow.list(trash, R.id.rc_notes).getChildAt(row).performClick();
        AppFlow.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppFlow.idle();
    }

    @Test
    public void selectionTogglesChecksAndClearsWhenLeft() {
        select(work, 1);
        assertTrue(work.selectionMode);
        assertTrue(work.adapter.selected[1]);
        assertFalse(work.adapter.selected[0]);
        RecyclerView rows = AppFlow.list(work, R.id.rc_notes);
        View icon = rows.getChildAt(0).findViewById(R.id.img_ic_select_note_item);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The unchecked row shows the unselected circle drawable, read back by its resource id.
        assertEquals(R.drawable.ic_circle_unselect_24, shadowOf(((android.widget.ImageView) icon).getDrawable()).getCreatedFromResId());
        // Tapping select again leaves the mode, clears every check and hides the icons.
        work.findViewById(R.id.tv_select_notes).performClick();
        assertFalse(work.selectionMode);
        assertFalse(work.adapter.selected[1]);
        assertEquals(View.GONE, AppFlow.list(work, R.id.rc_notes).getChildAt(0)
                .findViewById(R.id.img_ic_select_note_item).getVisibility());
    }

    @Test
    public void aNoteAddedWhileSelectingGetsAnUncheckedRow() {
        // A second adapter over the same notes, in edit mode on a detached RecyclerView, shows
        // that the growth below is not limited to the activity's own adapter.
        com.lanteria.stickynotes.view.adapter.NoteListAdapter readable = new com.lanteria.stickynotes.view.adapter
                .NoteListAdapter(work.notes, true, "Work", position -> { });
        RecyclerView other = new RecyclerView(work);
        other.setLayoutManager(new LinearLayoutManager(work));
        other.setAdapter(readable);
        readable.enableEditMode(true);
        select(work, 0);
        // The note is written straight into Realm inside a transaction, with no call on either
        // list or adapter.
        Note added = new Note();
        added.id = 2;
        added.tagId = 2;
        added.date = new Date();
        main.realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(added));
        // Both views show three rows and both check arrays grow to three, so the adapters follow
        // changes to the live list and keep one check slot per note.
        assertEquals(3, AppFlow.list(work, R.id.rc_notes).getChildCount());
        assertEquals(3, work.adapter.selected.length);
        assertEquals(3, AppFlow.list(other).getChildCount());
        assertEquals(3, readable.getListChecked().length);
    }

    @Test
    public void deleteSelectedSendsThemToTheTrash() {
        trashBoth();
        // Both notes are only flagged deleted, and their counts move from Work and all notes to
        // the trash.
        assertTrue(note(0).deleted && note(1).deleted);
        assertEquals(0, NotesTest.count(main, 2));
        assertEquals(0, NotesTest.count(main, 0));
        assertEquals(2, NotesTest.count(main, 1));
    }

    @Test
    public void recoverOneNoteFromTheTrash() {
        ActivityNotesList trash = trashBoth();
        assertEquals(2, trash.notes.size());
        Note first = trash.notes.get(0);
        // Recovering the first trash row clears its deleted flag, drops it from the trash list and
        // gives one count each back to Work and all notes.
        trashAction(trash, 0, 0);
        assertEquals("Note recovered", ShadowToast.getTextOfLatestToast());
        assertFalse(first.deleted);
        assertEquals(1, trash.notes.size());
        assertEquals(1, NotesTest.count(main, 2));
        assertEquals(1, NotesTest.count(main, 0));
        assertEquals(1, NotesTest.count(main, 1));
    }

    @Test
    public void trashFromAllNotesTakesTheNoteFromItsFolderAndRecoverPutsItBack() {
        work.findViewById(R.id.img_back_notes_list).performClick();
        ActivityNotesList all = NotesTest.openFolder(main, 0);
        // Deleting from the all-notes list (position 0) must still lower Work's own count, which
        // is seen after resuming the main screen.
        ActivityCreateNote editor = NotesTest.openNote(all, 0);
        EditorMenuTest.menu(editor, R.id.ll_action_delete);
        AppFlow.click(AppFlow.dialog(), R.id.tv_delete_tag);
        AppFlow.returnResult(all, editor);
        all.findViewById(R.id.img_back_notes_list).performClick();
        AppFlow.resume(main);
        assertEquals("Work|1|", AppFlow.texts(AppFlow.list(main, R.id.rc_tags).getChildAt(2)));
        assertEquals(1, NotesTest.count(main, 0));
        // Recovering from the trash returns the note to Work, the folder it was deleted from.
        trashAction(NotesTest.openFolder(main, 1), 0, 0);
        assertEquals(2, NotesTest.count(main, 2));
        assertEquals(2, NotesTest.count(main, 0));
        assertEquals(0, NotesTest.count(main, 1));
    }

    @Test
    public void deleteForeverRemovesTheNote() {
        ActivityNotesList trash = trashBoth();
        long id = trash.notes.get(0).getId();
        // Delete forever removes the record from Realm, leaving one note in the trash.
        trashAction(trash, 0, 1);
        assertNull(note(id));
        assertEquals(1, NotesTest.count(main, 1));
    }

    @Test
    public void recoverTwoSelectedNotesInTheTrash() {
        ActivityNotesList trash = trashBoth();
        select(trash, 0, 1);
        // In the trash, the move button recovers the selection: the trash list empties and both
        // notes return to Work.
        trash.findViewById(R.id.tv_move_notes).performClick();
        AppFlow.idle();
        assertFalse(note(0).deleted);
        assertFalse(note(1).deleted);
        assertEquals(0, trash.notes.size());
        assertEquals(2, NotesTest.count(main, 2));
        assertEquals(0, NotesTest.count(main, 1));
    }

    @Test
    public void moveSelectedToANewFolderThenToAnExistingOne() {
        // With no other user folder, move asks for a new folder name; the note goes to the new tag
        // 3, leaves the Work list, and selection mode ends.
        select(work, 0);
        long moved = work.notes.get(0).getId();
        work.findViewById(R.id.tv_move_notes).performClick();
        AppFlow.idle();
        Dialog name = AppFlow.dialog();
        ((EditText) name.findViewById(R.id.ed_tag_name)).setText("Home");
        AppFlow.click(name, R.id.tv_save_new_tag);
        assertEquals(3, note(moved).getTagId());
        assertEquals(1, work.notes.size());
        assertFalse(work.selectionMode);
        assertEquals(1, NotesTest.count(main, 2));
        assertEquals(1, NotesTest.count(main, 3));

        select(work, 0);
        work.findViewById(R.id.tv_move_notes).performClick();
        AppFlow.idle();
        // The single folder offered is Home, since the tap below moves the note to tag 3; the
        // all-notes count stays 2.
        RecyclerView tags = AppFlow.list((RecyclerView) AppFlow.dialog().findViewById(R.id.rc_list_tags));
        assertEquals(1, tags.getChildCount());
        tags.getChildAt(0).performClick();
        AppFlow.idle();
        assertEquals(0, work.notes.size());
        assertEquals(0, NotesTest.count(main, 2));
        assertEquals(2, NotesTest.count(main, 3));
        assertEquals(2, NotesTest.count(main, 0));
    }

    @Test
    public void searchFiltersByTitleOrText() {
        SearchView search = work.findViewById(R.id.search_notes);
        // Queries match either the title or the text, and an empty query brings back both notes.
        search.setQuery("Tom", false);
        assertEquals(1, work.notes.size());
        assertEquals("Call", work.notes.get(0).getTitle());
        search.setQuery("Plan", false);
        assertEquals("Plan", work.notes.get(0).getTitle());
        search.setQuery("nothing like it", false);
        assertEquals(0, work.notes.size());
        assertEquals(0, AppFlow.list(work, R.id.rc_notes).getChildCount());
        search.setQuery("", false);
        assertEquals(2, work.notes.size());
    }
}
