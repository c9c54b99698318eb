/*
 * Drives the settings screen under Robolectric and checks what it changes. A background picked in
 * a dialog must redraw a widget already on the home screen, and cancelling a second dialog must
 * leave it alone. A rating of five stars must lead to a store intent, and two stars to a mail
 * intent. The editor's create-widget row must lead to a widget that shows the open note. Before
 * each test, start builds a fresh MainActivity and the shadow widget manager that the helpers
 * settings, background and rate share.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hd.aa.utils.ShareSave;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.ActivitySetting;
import com.lanteria.stickynotes.activity.MainActivity;
import com.lanteria.stickynotes.widget.NoteWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;
    /**
     * Shadow of the app's AppWidgetManager, used to create widgets and to read back the views
     * drawn for them.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void start() {
        main = AppFlow.start();
        widgets = shadowOf(AppWidgetManager.getInstance(main));
    }

    /**
     * Each call clicks the settings icon on main again and returns the ActivitySetting that
     * AppFlow.follow yields after that click.
     */
    private ActivitySetting settings() {
        main.findViewById(R.id.img_setting).performClick();
        return AppFlow.follow(main, ActivitySetting.class);
    }

    /**
     * Gives the drawable resource id behind the background of the widget's ll_widget_note view, so
     * a test can compare it with ids such as bg_widget_3.
     */
    private int background(int widgetId) {
        View root = widgets.getViewFor(widgetId);
        return shadowOf(root.findViewById(R.id.ll_widget_note).getBackground()).getCreatedFromResId();
    }

    /**
     * Opens the settings screen itself, sets the rate dialog's bar to stars and presses tv_create.
     * It returns the next activity the application was asked to start, which Robolectric gives as
     * null when there is none.
     */
    private Intent rate(float stars) {
        settings().findViewById(R.id.ll_rate).performClick();
        AppFlow.idle();
        Dialog dialog = AppFlow.dialog();
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).setRating(stars);
        AppFlow.click(dialog, R.id.tv_create);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void widgetBackgroundIsStoredAndRedrawnCancelKeepsIt() {
        // A newly created widget starts on bg_widget_1, the baseline the later checks move away
        // from.
        int widget = widgets.createWidget(NoteWidgetProvider.class, R.layout.widget_note);
        assertEquals(R.drawable.bg_widget_1, background(widget));
        ActivitySetting settings = settings();
        settings.findViewById(R.id.ll_widget_background).performClick();
        AppFlow.idle();
        // Picking style 3 must redraw the widget already placed, not only store the choice.
        AppFlow.click(AppFlow.dialog(), R.id.ll_bg_style_3);
        assertEquals(R.drawable.bg_widget_3, background(widget));

        // Opening the dialog again and pressing cancel must close it and keep style 3 on the
        // widget.
        settings.findViewById(R.id.ll_widget_background).performClick();
        AppFlow.idle();
        Dialog dialog = AppFlow.dialog();
        AppFlow.click(dialog, R.id.ll_bg_setting_cancel);
        assertTrue(!dialog.isShowing());
        assertEquals(R.drawable.bg_widget_3, background(widget));
    }

    @Test
    public void fiveStarsOpenTheStorePageAndMarkRated() {
        // Five stars must lead to an ACTION_VIEW intent for the app's store page and set the rated
        // flag that ShareSave.isRate reads.
        Intent intent = rate(5);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.lanteria.stickynotes", intent.getData().toString());
        assertTrue(ShareSave.isRate(main));
    }

    @Test
    public void twoStarsSendFeedbackByMail() {
        // Two stars must lead to an ACTION_SENDTO intent with a mailto address instead of the
        // store page.
        Intent intent = rate(2);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
    }

    @Test
    public void createWidgetRowPinsAWidgetShowingTheNote() {
        // Makes the shadow manager report that pinning is supported before the editor's
        // create-widget row is used.
        widgets.setRequestPinAppWidgetSupported(true);
        ActivityNotesList list = NotesTest.openFolder(main, 0);
        NotesTest.addNote(list, "Groceries", "Buy milk");
        ActivityCreateNote editor = NotesTest.openNote(list, 0);
        EditorMenuTest.menu(editor, R.id.rl_action_create_widget);
        // The widget created after the menu action must show the opened note, titled Groceries
        // with text Buy milk.
        int widget = widgets.createWidget(NoteWidgetProvider.class, R.layout.widget_note);
        View view = widgets.getViewFor(widget);
        assertEquals("Groceries", ((TextView) view.findViewById(R.id.tv_widget_title)).getText().toString());
        assertEquals("Buy milk", ((TextView) view.findViewById(R.id.tv_widget_text)).getText().toString());
    }
}
