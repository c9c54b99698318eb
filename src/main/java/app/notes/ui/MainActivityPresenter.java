/*
 * Host for the tag list adapter that only keeps a reference to the MainActivity it serves.
 */
package app.notes.ui;

import com.lanteria.stickynotes.activity.MainActivity;

import app.notes.adapter.TagListAdapter;

public final class MainActivityPresenter implements TagListAdapter.TagListHost {
    public final MainActivity activity;

    public MainActivityPresenter(MainActivity activity) {
        this.activity = activity;
    }

}
