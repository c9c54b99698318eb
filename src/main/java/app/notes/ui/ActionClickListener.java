/*
 * Routes a click to one of four behaviors, picked by the action code given at construction, and
 * casts the stored target to the type that code expects. Code 0 lets the note editor take or
 * choose a photo, and code 1 opens the widget background dialog from settings. Code 2 closes the
 * note bottom menu, and code 3 closes the scan result dialog and hands the scanned value back. Any
 * other code does nothing.
 */
package app.notes.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityScanCode;
import com.lanteria.stickynotes.activity.ActivitySetting;
import com.lanteria.stickynotes.activity.PhotoActionListener;

import app.ui.NoteBottomMenu;
import app.ui.ScanResultDialog;
import com.lanteria.stickynotes.view.dialog.WidgetBackgroundDialog;

import actions.ActionDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, so the target must be of the type that branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ActivityCreateNote note = (ActivityCreateNote) target;
                // Offer taking a new photo or picking an existing one
                ActionDialog.ActionItem[] items = {
                        new ActionDialog.ActionItem(note.getResources().getString(R.string.take_photo), ActionDialog.ActionItem.STYLE_DEFAULT),
                        new ActionDialog.ActionItem(note.getResources().getString(R.string.choose_photo), ActionDialog.ActionItem.STYLE_DEFAULT)};
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(note);
                builder.title = note.getResources().getString(R.string.choose_action);
                builder.cancelText = note.getResources().getString(R.string.cancel);
                builder.setItems(items, new PhotoActionListener(note));
                builder.create().show();
                return;
            case 1:
                ActivitySetting setting = (ActivitySetting) target;
                new WidgetBackgroundDialog(setting, new SettingOptionHandler(setting)).show();
                return;
            case 2:
                ((NoteBottomMenu) target).dismiss();
                return;
            case 3:
                ScanResultDialog dialog = (ScanResultDialog) target;
                dialog.dismiss();
                // The dialog's listener is cast to ScanResultHandler, which carries both the
                // scanned result and the activity that receives it.
                ScanResultHandler handler = (ScanResultHandler) dialog.listener;
                Intent intent = new Intent();
                intent.putExtra("extra_scan_result", handler.result);
                ActivityScanCode activity = handler.activity;
                // The caller receives extra_scan_result before the activity closes through back
                // press.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.onBackPressed();
                return;
        }
    }
}
