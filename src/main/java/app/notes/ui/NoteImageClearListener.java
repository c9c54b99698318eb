/*
 * On confirmation, removes the note's image: it clears the image data and id, empties the image
 * view and hides its container, and marks the note modified only when noteAction is 1.
 */
package app.notes.ui;

import android.view.View;

import com.lanteria.stickynotes.activity.ActivityCreateNote;

import app.ui.ConfirmDialog;

public final class NoteImageClearListener implements ConfirmDialog.ConfirmListener {
    public final ActivityCreateNote note;

    public NoteImageClearListener(ActivityCreateNote note) {
        this.note = note;
    }

    @Override
    public final void onConfirm() {
        note.image = null;
        note.imageId = 0;
        note.imageView.setImageDrawable(null);
        note.imageContainer.setVisibility(View.GONE);
        if (note.noteAction == 1) {
            note.modified = true;
        }
    }
}
