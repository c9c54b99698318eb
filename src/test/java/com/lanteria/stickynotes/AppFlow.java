/*
 * Static helpers that drive the app under Robolectric as a user would: they run the paused main
 * looper, follow the activity each screen starts, pass results back, lay out lists and read texts.
 * Activities built by follow are kept with their controllers in a static map, so resume works only
 * for those.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanteria.stickynotes.activity.ActivitySplash;
import com.lanteria.stickynotes.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Test helper: drives the app as a user would, from its launcher on. */
public final class AppFlow {
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    private AppFlow() {
    }

    /** The user comes back to this activity (pause, then resume). */
    public static void resume(Activity activity) {
        // Throws NullPointerException for an activity not built by follow, because the map holds
        // no controller for it.
        CONTROLLERS.get(activity).pause().resume();
        idle();
    }

    public static void idle() {
        // Runs every task due now on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs each task that falls due, such as
        // postDelayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launcher -> splash -> main screen. */
    public static MainActivity start() {
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The splash gets 3.5 s of looper time before its next started activity is read.
        idleFor(3500);
        return follow(splash, MainActivity.class);
    }

    /** Builds the activity that {@code from} started last, checking its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Consumes the next recorded start intent, so successive calls must follow the order in
        // which activities were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        // Built from the recorded intent so the new activity sees the extras it was started with.
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        T activity = controller.get();
        CONTROLLERS.put(activity, controller);
        idle();
        return activity;
    }

    /** Hands the child's result back to the parent that started it. */
    public static void returnResult(Activity parent, Activity child) {
        // Consumes the parent's next for-result request and replays the child's result code and
        // data against it.
        Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    public static RecyclerView list(Activity activity, int id) {
        return list((RecyclerView) activity.findViewById(id));
    }

    /** Lays the list out on a tall screen so every row is bound. */
    public static RecyclerView list(RecyclerView list) {
        // An exact 720x4000 px measure and layout give a short list room to bind every row; rows
        // beyond 4000 px stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** Every text shown in the view and its children, joined by '|'. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Invisible or gone views add nothing, and neither does any child under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons count as TextViews, and an empty TextView still adds a lone '|'.
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    public static void click(Dialog dialog, int id) {
        // Idles after the click so the work the handler posted has run before the caller asserts.
        dialog.findViewById(id).performClick();
        idle();
    }
}
