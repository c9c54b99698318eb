package app.notes.ui;

import android.view.View;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;

import app.ui.ConfirmDialog;
import app.ui.NoteBottomMenu;

/**
 * The note menu's delete row: asks first, then closes the editor with result 12 so the notes list
 * trashes the note; a new note that was never saved is just dropped.
 */
public final class DeleteClickListener implements View.OnClickListener, ConfirmDialog.ConfirmListener {
    public final int kind;
    public final NoteBottomMenu target;

    public DeleteClickListener(NoteBottomMenu target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Closes the menu before the confirm dialog opens, so the two are never shown together.
     */
    @Override
    public final void onClick(View view) {
        target.dismiss();
        ActivityCreateNote note = ((NoteMenuHandler) target.listener).note;
        new ConfirmDialog(note, note.getString(R.string.delete_note), note.getString(R.string.msg_delete_note),
                note.getString(R.string.action_delete), this).show();
    }

    /**
     * finish() skips onBackPressed, so the editor's save step never runs here. Only a stored note
     * (noteAction 1) returns RESULT_DELETED; the notes list trashes it by id.
     */
    @Override
    public void onConfirm() {
        ActivityCreateNote note = ((NoteMenuHandler) target.listener).note;
        if (note.noteAction == 1) {
            note.setResult(ActivityCreateNote.RESULT_DELETED, note.resultData());
        }
        note.finish();
    }
}
