package app.notes.ui;

import android.content.Intent;
import android.view.View;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityScanCode;
import com.lanteria.stickynotes.activity.ActivitySetting;
import com.lanteria.stickynotes.activity.PhotoActionListener;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import app.ui.NoteBottomMenu;
import app.ui.ScanResultDialog;
import app.ui.SettingOptionsDialog;
import va.ActionDialog;

/**
 * One click handler shared by several screens. The action value picks the branch, and the target
 * is cast to the type that branch expects, so a mismatched pair throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 to 3 falls through to the default branch.
        switch (action) {
            case 0:
                ActivityCreateNote note = (ActivityCreateNote) target;
                // Offer taking a new photo or picking an existing one
                ActionDialog.Item[] items = {
                        new ActionDialog.Item(note.getResources().getString(R.string.take_photo), ActionDialog.Item.TYPE_DEFAULT),
                        new ActionDialog.Item(note.getResources().getString(R.string.choose_photo), ActionDialog.Item.TYPE_DEFAULT)};
                ActionDialog.Builder builder = new ActionDialog.Builder(note);
                builder.title = note.getResources().getString(R.string.choose_action);
                builder.cancelText = note.getResources().getString(R.string.cancel);
                builder.setItems(items, new PhotoActionListener(note));
                builder.build().show();
                return;
            case 1:
                ActivitySetting setting = (ActivitySetting) target;
                new SettingOptionsDialog(setting, new SettingOptionHandler(setting)).show();
                return;
            case 2:
                ((NoteBottomMenu) target).b0();
                return;
            case 3:
                ScanResultDialog dialog = (ScanResultDialog) target;
                dialog.dismiss();
                // The dialog's listener must be a ScanResultHandler, and its result is handed back
                // to the scan activity.
                ScanResultHandler handler = (ScanResultHandler) dialog.listener;
                Intent intent = new Intent();
                intent.putExtra("extra_scan_result", handler.result);
                ActivityScanCode activity = handler.activity;
                // -1 is RESULT_OK, so the caller receives extra_scan_result before the activity
                // closes through back press.
                activity.setResult(-1, intent);
                activity.onBackPressed();
                return;
            default:
                ((StartLikeProActivity) target).g();
                return;
        }
    }
}
