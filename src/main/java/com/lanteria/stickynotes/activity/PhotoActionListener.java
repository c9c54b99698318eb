package com.lanteria.stickynotes.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The photo sheet of the editor: 0 takes a photo with the camera, 1 picks one from the gallery.
 */
public final class PhotoActionListener implements DialogInterface.OnClickListener {
    public final ActivityCreateNote note;

    public PhotoActionListener(ActivityCreateNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index of the sheet; any value other than 0 or 1 does nothing.
        if (which == 0) {
            // The result of either request comes back to the editor's onActivityResult under its
            // request code.
            note.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ActivityCreateNote.REQUEST_CAMERA);
        } else if (which == 1) {
            note.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), ActivityCreateNote.REQUEST_GALLERY);
        }
    }
}
