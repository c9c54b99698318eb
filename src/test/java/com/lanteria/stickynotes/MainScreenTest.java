/*
 * Exercises the main screen's folder list: adding a folder through the name and colour dialogs,
 * edit mode with a per-row action sheet for rename and delete, and opening a folder's notes. The
 * list begins with the two rows All notes and Trash, so the first user folder lands at position 2
 * with tag id 2. Each test starts from a freshly started main activity.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.MainActivity;
import com.lanteria.stickynotes.model.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.notes.ui.TagDeleteHandler;
import app.ui.DeleteTagDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void start() {
        main = AppFlow.start();
    }

    /** Add button -> name -> colour: returns the folder list. */
    static RecyclerView addFolder(MainActivity main, String name, int color) {
        // The colour argument is an index into the colour dialog's list; the first test checks
        // that index 2 is stored as colour 2. The returned list is the main screen's folder list
        // after the pick.
        main.findViewById(R.id.img_add_tag).performClick();
        AppFlow.idle();
        Dialog nameDialog = AppFlow.dialog();
        ((EditText) nameDialog.findViewById(R.id.ed_tag_name)).setText(name);
        AppFlow.click(nameDialog, R.id.tv_save_new_tag);
        RecyclerView colors = AppFlow.list(AppFlow.dialog().getWindow().getDecorView().findViewById(R.id.rc_tag_color));
        colors.getChildAt(color).performClick();
        AppFlow.idle();
        return AppFlow.list(main, R.id.rc_tags);
    }

    private RecyclerView.ViewHolder row(int position) {
        return AppFlow.list(main, R.id.rc_tags).findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens the action sheet of the row at the given position and taps an item; the tests use 0
     * for rename and 1 for delete.
     */
    private void openActionSheet(int position, int item) {
        row(position).itemView.findViewById(R.id.img_action_on_tag).performClick();
        AppFlow.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppFlow.idle();
    }

    @Test
    public void addFolderStoresItWithTheNextIdAndChosenColour() {
        RecyclerView list = addFolder(main, "Work", 2);
        Tag tag = main.realm.where(Tag.class).equalTo("id", 2).findFirst();
        assertEquals("Work", tag.getName());
        assertEquals(2, tag.getColor());
        // There are three rows: the two fixed ones plus Work, whose row reads its name and then a
        // note count of 0.
        assertEquals(3, list.getChildCount());
        assertEquals("Work|0|", AppFlow.texts(list.getChildAt(2)));
    }

    @Test
    public void editModeGreysTheFirstTwoRowsAndOffersActionsOnOthers() {
        addFolder(main, "Work", 0);
        main.findViewById(R.id.tv_edit_tags).performClick();
        AppFlow.idle();
        // In edit mode the two fixed rows get a disabling overlay and no actions, while the user
        // folder shows its action group.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, row(i).itemView.findViewById(R.id.view_disable_item).getVisibility());
            assertEquals(View.GONE, row(i).itemView.findViewById(R.id.ll_tag_action_group_2).getVisibility());
        }
        assertEquals(View.VISIBLE, row(2).itemView.findViewById(R.id.ll_tag_action_group_2).getVisibility());
        // a tap on a row in edit mode opens nothing
        row(2).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void renameFromTheActionSheet() {
        addFolder(main, "Work", 0);
        main.findViewById(R.id.tv_edit_tags).performClick();
        AppFlow.idle();
        openActionSheet(2, 0);
        Dialog rename = AppFlow.dialog();
        ((EditText) rename.findViewById(R.id.ed_tag_name)).setText("Home");
        AppFlow.click(rename, R.id.tv_save_new_tag);
        assertEquals("Home", main.realm.where(Tag.class).equalTo("id", 2).findFirst().getName());
        // In edit mode the expected row text holds only the new name.
        assertEquals("Home|", AppFlow.texts(row(2).itemView));
    }

    @Test
    public void deleteFromTheActionSheetAfterConfirming() {
        addFolder(main, "Work", 0);
        addFolder(main, "Home", 1);
        main.findViewById(R.id.tv_edit_tags).performClick();
        AppFlow.idle();
        // With Work at tag 2 and Home at tag 3, deleting row 2 removes tag 2 from Realm and shifts
        // Home up to row 2, leaving three folders.
        openActionSheet(2, 1);
        AppFlow.click(AppFlow.dialog(), R.id.tv_delete_tag);
        assertNull(main.realm.where(Tag.class).equalTo("id", 2).findFirst());
        assertEquals(3, main.tags.size());
        assertEquals("Home|", AppFlow.texts(AppFlow.list(main, R.id.rc_tags).getChildAt(2)));
    }

    @Test
    public void deleteWithNoValidSelectionDeletesNothing() {
        addFolder(main, "Work", 0);
        // The dialog is built by hand, so no folder has been chosen for deletion; confirming must
        // leave all three folders in place.
        DeleteTagDialog dialog = new DeleteTagDialog(main, new TagDeleteHandler(main));
        dialog.show();
        AppFlow.click(dialog, R.id.tv_delete_tag);
        assertEquals(3, main.tags.size());
    }

    @Test
    public void tappingAFolderOpensItsNotesAndTheTrashOpensInMode1() {
        row(1).itemView.performClick();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        // Row 1 is the trash: its intent carries folder id 1 and the name Trash, and the list
        // opens in mode 1 with that name in its header.
        assertEquals(1, intent.getIntExtra("extra_folder_id", -1));
        assertEquals("Trash", intent.getStringExtra("extra_folder_name"));
        ActivityNotesList notes = AppFlow.follow(main, ActivityNotesList.class);
        assertEquals(1, notes.mode);
        assertEquals("Trash", ((android.widget.TextView) notes.findViewById(R.id.tv_folder_name)).getText().toString());
    }
}
