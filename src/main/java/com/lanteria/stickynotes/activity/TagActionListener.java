/*
 * Handles the two choices of a folder row's action sheet. Rename opens the add-tag dialog with
 * this object as its save listener. Delete opens a delete dialog handled by the activity. The new
 * name is written to the tag at the activity's selectedPosition.
 */
package com.lanteria.stickynotes.activity;

import android.content.DialogInterface;

import app.notes.ui.TagDeleteHandler;
import app.notes.ui.TagRenameTransaction;
import app.ui.AddTagDialog;
import app.ui.DeleteTagDialog;

import com.lanteria.stickynotes.R;

/**
 * The action sheet of a folder row: 0 renames, 1 asks to delete the folder at selectedPosition.
 */
public final class TagActionListener implements DialogInterface.OnClickListener, AddTagDialog.TagSaveListener {
    public final MainActivity activity;

    public TagActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            new AddTagDialog(activity, activity.getString(R.string.rename_tag), activity.getString(R.string.enter_tag_name),
                    activity.getString(R.string.action_rename), this).show();
        } else if (which == 1) {
            new DeleteTagDialog(activity, new TagDeleteHandler(activity)).show();
        }
    }

    @Override
    public void onTagSaved(String name) {
        // selectedPosition is read when the name is saved, not when the sheet opened, so it must
        // still point at the same row while the dialog is open.
        activity.realm.executeTransaction(new TagRenameTransaction(activity.tags.get(activity.selectedPosition), name));
    }
}
