/*
 * Opens the code scanner from the note menu. The scanned text comes back to the editor's
 * onActivityResult under REQUEST_SCAN, which appends it to the note body.
 */
package app.notes.ui;

import android.content.Intent;
import android.view.View;

import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityScanCode;

import app.ui.NoteBottomMenu;

/**
 * The note menu's scan row: opens the scan screen for a result.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final int kind;
    public final NoteBottomMenu target;

    public ScanClickListener(NoteBottomMenu target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.dismiss();
        ActivityCreateNote note = ((NoteMenuHandler) target.listener).note;
        note.startActivityForResult(new Intent(note, ActivityScanCode.class), ActivityCreateNote.REQUEST_SCAN);
    }
}
