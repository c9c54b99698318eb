/*
 * Static helpers for note screens: format millisecond timestamps and Dates with a pattern, turn a
 * note's Date into a short list label, test whether a note's date is older than a fixed age, and
 * open a store page for a package. Each date call builds its own SimpleDateFormat, so no formatter
 * state is shared between calls.
 */
package com.lanteria.stickynotes.ultils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class Utility {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;


    public static String toDateStr(long milliseconds, String dateFormat) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());

        return sdf.format(date);
    }

    public static String getDateString(Date date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(date);
    }

    public static String getTimeAgo(Date inputDate) {

        long time = inputDate.getTime();

        long now = Calendar.getInstance().getTimeInMillis();

        long diff = now - time;

        // The split is by elapsed hours, not calendar days. Under 24 hours, including future dates
        // with a negative diff, the label is a 12-hour clock time. From 24 to under 48 hours it is
        // Yesterday.
        if (diff < DAY_MILLIS) {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            return sdf.format(inputDate);
        } else if (diff < 2 * DAY_MILLIS) {
            return "Yesterday";
        } else {
            return getDateString(inputDate, "dd/MM/yyyy");
        }
    }


    public static boolean isNoteExceedDeleteTime(Date dateOfNote) {

        if (dateOfNote == null) {
            return false;
        }
        long time = dateOfNote.getTime();

        long now = Calendar.getInstance().getTimeInMillis();

        long diff = now - time;
        // The threshold 2592000000 ms equals 30 × DAY_MILLIS; exactly that much elapsed still
        // returns false.
        if (diff > (2592000000L)) {
            return true;
        }
        return false;

    }


    public static void ratePkg(final Context context, final String pkg) {
        final Uri uri = Uri.parse("market://details?id=" + pkg);
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a Context that is not an Activity. If nothing handles the
        // market URI, the exception is only printed and the call returns.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
