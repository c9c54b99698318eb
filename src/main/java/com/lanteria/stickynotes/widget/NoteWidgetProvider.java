/*
 * Renders home-screen widgets that each show one note. Default shared preferences map each widget
 * id to a note id. requestPin stores a pending note id, and the next widget without a mapping
 * claims it. onUpdate opens the default Realm, fills each widget from its note over the chosen
 * background, and closes Realm.
 */
package com.lanteria.stickynotes.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.model.Note;

import io.realm.Realm;

/**
 * The note widget: shows one note's title and text on the background chosen in the settings.
 */
public class NoteWidgetProvider extends AppWidgetProvider {
    /**
     * Stores an index into BACKGROUNDS, so the value must stay between 0 and 3.
     */
    public static final String KEY_BACKGROUND = "WIDGET_BACKGROUND";
    private static final String KEY_PENDING_NOTE = "WIDGET_PENDING_NOTE";
    private static final String KEY_NOTE = "WIDGET_NOTE_";
    private static final int[] BACKGROUNDS = {R.drawable.bg_widget_1, R.drawable.bg_widget_2, R.drawable.bg_widget_3,
            R.drawable.bg_widget_4};

    /** Asks the launcher to pin a widget for the note; the next new widget shows it. */
    public static void requestPin(ActivityCreateNote note) {
        // Saved before the pin request so the mapping is ready when the system first updates the
        // new widget.
        PreferenceManager.getDefaultSharedPreferences(note).edit().putLong(KEY_PENDING_NOTE, note.noteId).apply();
        AppWidgetManager.getInstance(note).requestPinAppWidget(new ComponentName(note, NoteWidgetProvider.class), new Bundle(), null);
    }

    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        new NoteWidgetProvider().onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, NoteWidgetProvider.class)));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Realm.init(context);
        Realm realm = Realm.getDefaultInstance();
        for (int id : appWidgetIds) {
            // Only a widget without its own note takes the pending id, and removing it lets just
            // one widget claim it. For example, pending 42 with new widget 7 yields WIDGET_NOTE_7
            // = 42.
            if (!prefs.contains(KEY_NOTE + id) && prefs.contains(KEY_PENDING_NOTE)) {
                prefs.edit().putLong(KEY_NOTE + id, prefs.getLong(KEY_PENDING_NOTE, -1)).remove(KEY_PENDING_NOTE).apply();
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_note);
            views.setInt(R.id.ll_widget_note, "setBackgroundResource", BACKGROUNDS[prefs.getInt(KEY_BACKGROUND, 0)]);
            // With no mapping, id -1 is queried; when no note matches, the title and text are set
            // empty.
            Note note = realm.where(Note.class).equalTo("id", prefs.getLong(KEY_NOTE + id, -1)).findFirst();
            views.setTextViewText(R.id.tv_widget_title, note == null ? "" : note.getTitle());
            views.setTextViewText(R.id.tv_widget_text, note == null ? "" : note.getText());
            manager.updateAppWidget(id, views);
        }
        realm.close();
    }
}
