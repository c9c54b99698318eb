/*
 * Android screen for writing or editing one note, backed by Realm. onCreate opens the Realm and
 * loads the app password; when editing, it also copies the stored note's fields into this
 * activity's fields and text boxes. Later edits change those fields, and onBackPressed writes them
 * back through a save or insert transaction and sets the result for the notes list. Camera,
 * gallery and scanner results arrive in onActivityResult, which updates the image or body text and
 * marks an edited note modified.
 */
package com.lanteria.stickynotes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.ultils.AssetFileUlti;
import com.lanteria.stickynotes.ultils.Utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import app.notes.ui.ActionClickListener;
import app.notes.ui.MoveNoteTransaction;
import app.notes.ui.NoteImageClearListener;
import app.notes.ui.NoteInsertTransaction;
import app.notes.ui.NoteMenuHandler;
import app.notes.ui.NoteSaveTransaction;
import app.notes.ui.PinClickListener;
import app.ui.ConfirmDialog;
import app.ui.NoteBottomMenu;
import io.realm.Realm;

/**
 * The note editor. noteAction 0 writes a new note into the folder it was opened from, 1 edits the
 * note given by id. Leaving saves; the result code tells the notes list what happened (10 inserted,
 * 11 pin changed, 12 deleted, 13 moved to another tag).
 */
public class ActivityCreateNote extends AppCompatActivity {
    public static final String EXTRA_NOTE_ID = "extra_note_id";
    public static final int RESULT_DELETED = 12;
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_GALLERY = 101;
    public static final int REQUEST_SCAN = 300;
    public static int noteColor;

    public Realm realm;
    public Note currentNote;
    public long noteId;
    public int noteAction;
    public String noteTitle = "";
    public String noteText = "";
    public Date date;
    public boolean pinned;
    public int pinOrder;
    public boolean locked;
    public boolean flagged;
    /**
     * image holds the raw picture bytes and imageId the orientation value from setImage; showImage
     * passes both together to AssetFileUlti.getBitmap.
     */
    public byte[] image;
    public int imageId;
    public int tagId;
    /**
     * The folder the editor was opened from. tagId starts out equal to it and changes in
     * moveToTag, which also sets tagChanged.
     */
    public int originalTagId;
    public boolean tagChanged;
    /**
     * Set only for a stored note (noteAction 1): when its text differs on back, or when an
     * accepted activity result arrives.
     */
    public boolean modified;
    /**
     * Passed to setResult in onBackPressed. It is not assigned in this class, so it stays 0 unless
     * other code sets it.
     */
    public int resultCode;
    public String password;
    public EditText titleEdit;
    public EditText contentEdit;
    public ImageView imageView;
    public View imageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_note);
        // Realm.init must run before getDefaultInstance.
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        // An empty string means no app password has been set.
        password = PreferenceManager.getDefaultSharedPreferences(this).getString("PASSWORD", "");
        originalTagId = getIntent().getIntExtra("extra_folder_id", 0);
        // A new note starts in the folder it was opened from; for an edited note, the stored
        // note's own tag replaces this below.
        tagId = originalTagId;
        noteAction = getIntent().getIntExtra("extra_note_action", 0);
        titleEdit = findViewById(R.id.ed_note_title);
        contentEdit = findViewById(R.id.ed_note_content);
        imageView = findViewById(R.id.img_attach_note);
        imageContainer = findViewById(R.id.rl_attach_note);

        if (noteAction == 1) {
            // The id must match a stored note, because its fields are read straight away.
            noteId = getIntent().getLongExtra(EXTRA_NOTE_ID, -1);
            currentNote = realm.where(Note.class).equalTo("id", noteId).findFirst();
            noteTitle = currentNote.getTitle();
            noteText = currentNote.getText();
            date = currentNote.getDate();
            pinned = currentNote.isPinned();
            pinOrder = currentNote.getPinOrder();
            locked = currentNote.isLocked();
            image = currentNote.getImage();
            imageId = currentNote.getImageId();
            tagId = currentNote.getTagId();
            titleEdit.setText(noteTitle);
            contentEdit.setText(noteText);
        } else {
            // A new note gets the time the editor opened, not the time it is saved.
            date = Calendar.getInstance().getTime();
        }
        // Hides the image area when there are no image bytes, as for a new note.
        showImage();

        findViewById(R.id.img_note_menu).setOnClickListener(new PinClickListener(this, 0));
        findViewById(R.id.img_add_photo).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.img_back_create_note).setOnClickListener(v -> onBackPressed());
        // Tapping the image asks for confirmation before NoteImageClearListener removes it.
        imageView.setOnClickListener(v -> new ConfirmDialog(this, getString(R.string.remove_photo),
                getString(R.string.msg_remove_photo), getString(R.string.action_delete), new NoteImageClearListener(this)).show());
    }

    /** Opens the note menu. */
    public void onActionButtonClick() {
        // The menu gets the title as it is typed now, so unsaved edits show in it.
        new NoteBottomMenu(titleEdit.getText().toString(), Utility.getTimeAgo(date), pinned, locked, image, imageId,
                new NoteMenuHandler(this)).show(getSupportFragmentManager(), "note_menu");
    }

    private void showImage() {
        Bitmap bitmap = AssetFileUlti.getBitmap(image, imageId);
        imageView.setImageBitmap(bitmap);
        // A null bitmap hides the whole image container, not just the ImageView.
        imageContainer.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    /** Moves the note to the tag; a stored note's counts follow at once. */
    public void moveToTag(int newTagId) {
        // Only a stored note is changed in Realm here; a new note just keeps tagId for the insert
        // made on back.
        if (noteAction == 1) {
            realm.executeTransaction(new MoveNoteTransaction(currentNote, newTagId));
        }
        tagId = newTagId;
        tagChanged = true;
        Toast.makeText(getApplicationContext(), getString(R.string.note_moved), Toast.LENGTH_SHORT).show();
    }

    /**
     * Carries noteId, which for a new note keeps its default of 0 unless other code sets it.
     */
    public Intent resultData() {
        return new Intent().putExtra(EXTRA_NOTE_ID, noteId);
    }

    @Override
    public void onBackPressed() {
        noteTitle = titleEdit.getText().toString();
        noteText = contentEdit.getText().toString();
        if (noteAction == 1) {
            // Compares against the stored note to catch typed edits; modified may already be true
            // from an earlier image or scan result.
            if (!noteTitle.equals(currentNote.getTitle()) || !noteText.equals(currentNote.getText())) {
                modified = true;
            }
            realm.executeTransaction(new NoteSaveTransaction(this));
            setResult(resultCode, resultData());
        } else if (!noteTitle.isEmpty() || !noteText.isEmpty() || image != null) {
            realm.executeTransaction(new NoteInsertTransaction(this));
            setResult(resultCode, resultData());
        }
        // super finishes the activity, so the transactions and setResult must come before it.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // A cancelled or empty result changes nothing, including the modified flag.
        if (result != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            String scanned = data.getStringExtra("extra_scan_result");
            String text = contentEdit.getText().toString();
            // Scanned text is appended on a new line, or becomes the whole body if the body is
            // empty: body "a" plus scan "b" gives "a\nb".
            contentEdit.setText(text.isEmpty() ? scanned : text + "\n" + scanned);
        } else if (requestCode == REQUEST_CAMERA) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
            setImage(out.toByteArray(), ExifInterface.ORIENTATION_NORMAL);
        } else if (requestCode == REQUEST_GALLERY) {
            Uri uri = data.getData();
            // try-with-resources closes the stream even when reading fails.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the image 8 KB at a time, so the whole file ends up in memory as one byte
                // array.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                byte[] bytes = out.toByteArray();
                // The EXIF orientation is read from the same bytes and falls back to normal when
                // the tag is absent.
                setImage(bytes, new ExifInterface(new ByteArrayInputStream(bytes)).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL));
            } catch (IOException | RuntimeException e) {
                // Any read or EXIF failure leaves the current image in place and only shows a
                // toast.
                Toast.makeText(getApplicationContext(), getString(R.string.msg_photo_error), Toast.LENGTH_SHORT).show();
            }
        }
        // Any accepted result marks a stored note modified.
        if (noteAction == 1) {
            modified = true;
        }
    }

    private void setImage(byte[] bytes, int orientation) {
        image = bytes;
        imageId = orientation;
        showImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate; Realm objects read from it, such as currentNote,
        // cannot be used after this.
        realm.close();
    }
}
