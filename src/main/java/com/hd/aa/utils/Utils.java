/*
 * Static helpers that launch other apps: a mail composer for feedback and a package's store page.
 * Both go through one launcher that tolerates a missing handler.
 */
package com.hd.aa.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /** Opens a mail app to send feedback about this app. */
    public static void feedback(Context context) {
        // A bare mailto: URI leaves the recipient unset; only the subject, which carries the
        // package name, is filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + context.getPackageName());
        start(context, intent);
    }

    /** Opens the store page of the package. */
    public static void ratePkg(Context context, String pkg) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the intent, the exception is only logged and the caller carries on.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
