/*
 * Takes the background picked in the widget background dialog, saves it to the default shared
 * preferences and then asks the widget provider to redraw every note widget.
 */
package app.notes.ui;

import android.preference.PreferenceManager;

import com.lanteria.stickynotes.activity.ActivitySetting;
import com.lanteria.stickynotes.view.dialog.WidgetBackgroundDialog;
import com.lanteria.stickynotes.widget.NoteWidgetProvider;

/**
 * Stores the chosen widget background (0-3) and redraws the note widgets.
 */
public final class SettingOptionHandler implements WidgetBackgroundDialog.IWidgetBackground {
    public final ActivitySetting activity;

    public SettingOptionHandler(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundSelected(int position) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value when updateAll runs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt(NoteWidgetProvider.KEY_BACKGROUND, position).apply();
        NoteWidgetProvider.updateAll(activity);
    }
}
