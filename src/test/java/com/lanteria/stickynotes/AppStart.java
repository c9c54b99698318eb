/*
 * Launches the manifest's first launcher activity, or the one named by appstart.activity, and
 * follows each activity it starts. It then prints the text of every window and saves a PNG of the
 * last activity. Output goes to stdout as START, NEXT, WINDOW, TEXT and HINT lines, plus a
 * SCREENSHOT line with the file path and size.
 */
package com.lanteria.stickynotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app from its launcher under Robolectric. Not a regular test (name doesn't match surefire's patterns): run with
 *  mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // The query is limited to this package, so only the app's own launcher entries count.
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new AssertionError("no LAUNCHER activity in manifest");
        // -Dappstart.activity=<class> starts another activity of the manifest instead
        String name = System.getProperty("appstart.activity", found.get(0).activityInfo.name);
        System.out.println("START " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The component is set explicitly so the built activity receives a launch intent that
        // names itself.
        launch.setClassName(ctx, name);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Ten seconds of looper time let delayed start-up work run before the first hand-over is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // follow the hand-overs (the splash starts the main screen and finishes)
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("NEXT " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }

        // every window (activity decor, dialogs, popups), not only the activity's
        StringBuilder sb = new StringBuilder();
        // Root views of all windows attached through the window manager, so the dump includes
        // dialogs and popups as well.
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            sb.append("WINDOW ").append(w.getClass().getSimpleName()).append('\n');
            dumpText(w, sb);
        }
        System.out.print(sb);
        View root = activity.getWindow().getDecorView();

        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        int w = root.getWidth(), h = root.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // appstart.png overrides the output path, and the parent folders are created before
        // writing.
        File out = new File(System.getProperty("appstart.png", "target/appstart.png"));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath() + " " + w + "x" + h);
    }

    static void dumpText(View v, StringBuilder sb) {
        // isShown also checks every ancestor, so a hidden branch is skipped as a whole.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append("TEXT ").append(t).append('\n');
            CharSequence hint = ((TextView) v).getHint();
            // A hint is printed only for a TextView with no text; for example, an empty input box
            // yields a HINT line instead of TEXT.
            if ((t == null || t.length() == 0) && hint != null) sb.append("HINT ").append(hint).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpText(g.getChildAt(i), sb);
        }
    }
}
