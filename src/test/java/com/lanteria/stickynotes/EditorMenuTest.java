/*
 * Drives the note editor through its bottom menu and photo button: pin, lock, delete, move, share
 * and photo actions. Each is checked against the Realm store, the folder counts, toasts and the
 * result code the editor finishes with. Each test starts from one note titled Plan in a new folder
 * Work at list position 2 and reopens it through the list. The static menu helper is also used by
 * other test classes. The back helper passes the editor's result to the list, so list.notes and
 * the counts reflect each change.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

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

@RunWith(RobolectricTestRunner.class)
public class EditorMenuTest {
    private MainActivity main;
    private ActivityNotesList list;

    @Before
    public void noteInWorkFolder() {
        // Order matters here: the folder must exist before openFolder taps its row at position 2,
        // and addNote needs the open list; the single note added becomes id 0, which note() looks
        // up.
        main = AppFlow.start();
        MainScreenTest.addFolder(main, "Work", 2);
        list = NotesTest.openFolder(main, 2);
        NotesTest.addNote(list, "Plan", "Buy milk");
    }

    /** Opens the editor's menu and taps one of its rows. */
    static void menu(ActivityCreateNote editor, int row) {
        editor.findViewById(R.id.img_note_menu).performClick();
        AppFlow.idle();
        // The menu is a DialogFragment found by the tag note_menu; if the first click did not show
        // it, the lookup gives null and the next line throws, and a row id missing from its view
        // throws the same way.
        DialogFragment menu = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("note_menu");
        menu.getView().findViewById(row).performClick();
        AppFlow.idle();
    }

    /**
     * Reads the setup note back from Realm by id 0; NotesTest shows that the first stored note
     * gets that id.
     */
    private Note note() {
        return main.realm.where(Note.class).equalTo("id", 0).findFirst();
    }

    /**
     * Fills both fields of a password dialog and taps confirm; when a password already exists the
     * confirm field is hidden, so callers pass an empty string for it.
     */
    private static void password(Dialog dialog, String password, String confirm) {
        ((EditText) dialog.findViewById(R.id.ed_password_field)).setText(password);
        ((EditText) dialog.findViewById(R.id.ed_confirm_password_field)).setText(confirm);
        AppFlow.click(dialog, R.id.tv_confirm_password);
    }

    /**
     * Taps the editor's back arrow, then passes the finished editor's result to the list, so
     * changes show up in list.notes and the folder counts.
     */
    private void back(ActivityCreateNote editor) {
        editor.findViewById(R.id.img_back_create_note).performClick();
        AppFlow.returnResult(list, editor);
    }

    @Test
    public void pinPutsTheNoteFirstUnderThePinnedHeader() {
        // A second note is needed to see the pin work: before pinning, the setup note sits at row
        // 1, and afterwards the assertions require it at row 0 with pinnedCount 1.
        NotesTest.addNote(list, "Later", "second");
        int position = list.notes.indexOf(note());
        assertEquals(1, position);
        ActivityCreateNote editor = NotesTest.openNote(list, position);
        menu(editor, R.id.ll_action_pin);
        assertEquals("Note pinned to the top", ShadowToast.getTextOfLatestToast());
        back(editor);
        // The list expects result code 11 after a pin change; with one pinned note, its pinOrder
        // is 1.
        assertEquals(11, shadowOf(editor).getResultCode());
        assertTrue(note().isPinned());
        assertEquals(1, note().getPinOrder());
        assertEquals(note(), list.notes.get(0));
        assertEquals(1, list.pinnedCount);

        // Pinning again toggles the pin: the note is unpinned and its pinOrder drops back to 0.
        editor = NotesTest.openNote(list, 0);
        menu(editor, R.id.ll_action_pin);
        back(editor);
        assertFalse(note().isPinned());
        assertEquals(0, note().getPinOrder());
    }

    @Test
    public void firstLockSetsThePasswordAndLaterOnesAskForIt() {
        ActivityCreateNote editor = NotesTest.openNote(list, 0);
        menu(editor, R.id.ll_action_lock);
        // A mismatched confirmation (1234 against 999) is rejected with a toast and leaves the
        // editor unlocked; the matching pair both locks it and stores the password in default
        // shared preferences under PASSWORD.
        password(AppFlow.dialog(), "1234", "999");
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.locked);
        password(AppFlow.dialog(), "1234", "1234");
        assertTrue(editor.locked);
        assertEquals("1234", PreferenceManager.getDefaultSharedPreferences(editor).getString("PASSWORD", null));

        // With a password already stored, the lock action asks for it instead of setting one, so
        // the confirm field is hidden.
        menu(editor, R.id.ll_action_lock);
        Dialog check = AppFlow.dialog();
        assertEquals(View.GONE, check.findViewById(R.id.ed_confirm_password_field).getVisibility());
        // asking for the password shows no part of it; nor does the readable dialog
        assertEquals(View.GONE, check.findViewById(R.id.tv_dialog_hint_password).getVisibility());
        // A dialog built directly, with the stored password passed as an argument, must keep its
        // hint hidden as well; it is dismissed before the check dialog is used again.
        Dialog readable = new com.lanteria.stickynotes.view.dialog.PasswordDialog(editor, "", "", false, false, "1234", null);
        readable.show();
        assertEquals(View.GONE, readable.findViewById(R.id.tv_dialog_hint_password).getVisibility());
        readable.dismiss();
        // The same check dialog object takes both attempts: a wrong password keeps the lock, the
        // right one removes it, and back then saves the unlocked state.
        password(check, "0000", "");
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.locked);
        password(check, "1234", "");
        assertFalse(editor.locked);
        back(editor);
        assertFalse(note().isLocked());
    }

    @Test
    public void lockedNoteOpensOnlyWithThePassword() {
        ActivityCreateNote editor = NotesTest.openNote(list, 0);
        menu(editor, R.id.ll_action_lock);
        password(AppFlow.dialog(), "1234", "1234");
        back(editor);
        // Resuming the list rebinds its first row, which must now carry the Locked label.
        AppFlow.resume(list);
        assertTrue(AppFlow.texts(AppFlow.list(list, R.id.rc_notes).getChildAt(0)).contains("Locked"));

        // Tapping a locked row opens a password dialog instead of the editor; after a wrong
        // password no activity has started, and the right one starts the editor.
        AppFlow.list(list, R.id.rc_notes).getChildAt(0).performClick();
        AppFlow.idle();
        Dialog ask = AppFlow.dialog();
        password(ask, "0000", "");
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).peekNextStartedActivity());
        password(ask, "1234", "");
        assertNotNull(AppFlow.follow(list, ActivityCreateNote.class));
    }

    @Test
    public void deleteAfterConfirmingMovesTheNoteToTheTrash() {
        ActivityCreateNote editor = NotesTest.openNote(list, 0);
        menu(editor, R.id.ll_action_delete);
        // Confirming in the delete dialog finishes the editor with result code 12; once the list
        // gets that result the note is only flagged deleted, so the Work and all-notes counts fall
        // to 0 while the trash (tag 1) rises to 1.
        AppFlow.click(AppFlow.dialog(), R.id.tv_delete_tag);
        assertTrue(editor.isFinishing());
        assertEquals(12, shadowOf(editor).getResultCode());
        AppFlow.returnResult(list, editor);
        assertTrue(note().deleted);
        assertEquals(0, list.notes.size());
        assertEquals(0, NotesTest.count(main, 2));
        assertEquals(0, NotesTest.count(main, 0));
        assertEquals(1, NotesTest.count(main, 1));
    }

    @Test
    public void deletingANewNoteJustDropsIt() {
        // A note opened from the add button has never been saved, so deleting it finishes with
        // RESULT_CANCELED and Realm still holds only the setup note.
        list.findViewById(R.id.img_add_note).performClick();
        ActivityCreateNote editor = AppFlow.follow(list, ActivityCreateNote.class);
        ((EditText) editor.findViewById(R.id.ed_note_title)).setText("Draft");
        menu(editor, R.id.ll_action_delete);
        AppFlow.click(AppFlow.dialog(), R.id.tv_delete_tag);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertEquals(1, main.realm.where(Note.class).findAll().size());
    }

    @Test
    public void moveToAnotherFolderOrToANewOne() {
        ActivityCreateNote editor = NotesTest.openNote(list, 0);
        menu(editor, R.id.rl_action_move_note);
        // no other folder yet: a new one is made
        Dialog name = AppFlow.dialog();
        ((EditText) name.findViewById(R.id.ed_tag_name)).setText("Home");
        AppFlow.click(name, R.id.tv_save_new_tag);
        // The new folder takes the next id, 3, and the note's count moves from Work to it at once,
        // before back is pressed.
        assertEquals(3, note().getTagId());
        assertEquals(0, NotesTest.count(main, 2));
        assertEquals(1, NotesTest.count(main, 3));

        // Now a folder list is offered and its single row is Work, since the note ends with tag 2;
        // the all-notes count stays 1 and the editor reports result code 13.
        menu(editor, R.id.rl_action_move_note);
        AppFlow.list((androidx.recyclerview.widget.RecyclerView) AppFlow.dialog().findViewById(R.id.rc_list_tags))
                .getChildAt(0).performClick();
        AppFlow.idle();
        back(editor);
        assertEquals(13, shadowOf(editor).getResultCode());
        assertEquals(2, note().getTagId());
        assertEquals(1, NotesTest.count(main, 2));
        assertEquals(0, NotesTest.count(main, 3));
        assertEquals(1, NotesTest.count(main, 0));
    }

    @Test
    public void shareSendsTitleAndTextAndCloseDismisses() {
        ActivityCreateNote editor = NotesTest.openNote(list, 0);
        ((EditText) editor.findViewById(R.id.ed_note_title)).setText("");
        menu(editor, R.id.rl_action_share_note);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Untitled\nBuy milk", send.getStringExtra(Intent.EXTRA_TEXT));

        // The close row is tapped through the same helper and must remove the note_menu fragment.
        menu(editor, R.id.btn_close_bottom_menu);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("note_menu"));
    }

    @Test
    public void photoFromTheCameraIsStoredShownAndCanBeCleared() {
        ActivityCreateNote editor = NotesTest.openNote(list, 0);
        editor.findViewById(R.id.img_add_photo).performClick();
        AppFlow.idle();
        // The add-photo button opens an item list; item 0 starts the camera capture checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // Returns an 8 by 6 bitmap under the data extra, the thumbnail form of an image-capture
        // result; the editor keeps it in image and shows its container.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertNotNull(editor.image);
        assertEquals(View.VISIBLE, editor.imageContainer.getVisibility());

        // The menu is opened by hand because the assertion needs the fragment itself; it must show
        // the attached thumbnail and is dismissed before back.
        editor.findViewById(R.id.img_note_menu).performClick();
        AppFlow.idle();
        DialogFragment menu = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("note_menu");
        assertEquals(View.VISIBLE, menu.getView().findViewById(R.id.img_attach_thumbnail_bottom_menu).getVisibility());
        menu.dismiss();
        back(editor);
        assertNotNull(note().getImage());

        editor = NotesTest.openNote(list, 0);
        // After reopening, a tap on the image opens a delete dialog that uses the tv_delete_tag
        // confirm id; confirming clears the image and hides its container, and back then stores no
        // image.
        editor.imageView.performClick();
        AppFlow.idle();
        AppFlow.click(AppFlow.dialog(), R.id.tv_delete_tag);
        assertNull(editor.image);
        assertEquals(View.GONE, editor.imageContainer.getVisibility());
        back(editor);
        assertNull(note().getImage());
    }
}
