/*
 * Passes a dialog dismissal to the held MainActivity by calling its onDialogDismissed, so the
 * activity reacts however the dialog was closed.
 */
package app.notes.ui;

import android.content.DialogInterface;

import com.lanteria.stickynotes.activity.MainActivity;

public final class MainActivityDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainActivityDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.onDialogDismissed();
    }
}
