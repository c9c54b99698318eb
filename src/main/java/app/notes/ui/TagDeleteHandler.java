/*
 * Delete tag dialog listener that only keeps a reference to the MainActivity it serves.
 */
package app.notes.ui;

import com.lanteria.stickynotes.activity.MainActivity;

import app.ui.DeleteTagDialog;

public final class TagDeleteHandler implements DeleteTagDialog.DeleteTagListener {
    public final MainActivity activity;

    public TagDeleteHandler(MainActivity activity) {
        this.activity = activity;
    }
}
