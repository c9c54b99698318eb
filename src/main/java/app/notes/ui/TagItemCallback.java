package app.notes.ui;

import com.lanteria.stickynotes.activity.MainActivity;

import app.ui.ColorPickerDialog;

/**
 * Color picker listener carrying the new tag's name and the activity that stores it.
 */
public final class TagItemCallback implements ColorPickerDialog.ColorListener {
    public final MainActivity activity;
    public final String name;

    public TagItemCallback(MainActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }
}
