/*
 * Static helpers over one private SharedPreferences file named "preferences". They store the paid
 * flag, the rate-prompt flags and the last load time for three ad kinds. Writes use apply(), so
 * they return before the data reaches disk. Each isEnaLoad check compares its stored time with the
 * current clock against the 30-minute window.
 */
package com.hd.aa.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareSave {
    // 30 minutes
    public static final long TIME_MAX_LIFE_ADS = 1800000;

    private static SharedPreferences getShare(Context context) {
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static void putPay(Context context, boolean pay) {
        getShare(context).edit().putBoolean("pay", pay).apply();
    }

    public static boolean getPay(Context context) {
        return getShare(context).getBoolean("pay", false);
    }

    public static void putShowAgain(Context context, boolean showAgain) {
        getShare(context).edit().putBoolean("show_again", showAgain).apply();
    }

    public static boolean isShowAgain(Context context) {
        // Defaults to true, so the prompt is allowed until the user opts out.
        return getShare(context).getBoolean("show_again", true);
    }

    public static boolean isRate(Context context) {
        return getShare(context).getBoolean("is_rate", false);
    }

    public static void rated(Context context) {
        getShare(context).edit().putBoolean("is_rate", true).apply();
    }

    public static void putTimeLoadFull(Context context, long time) {
        getShare(context).edit().putLong("full_time", time).apply();
    }

    public static boolean isEnaLoadFull(Context context) {
        long l = getShare(context).getLong("full_time", 0);
        // Because the difference is absolute, a stored time in the future also passes once it is
        // 30 minutes away, and a time never stored (0) passes at once. Example: stored at 10:00
        // and checked at 10:20, the difference of 1,200,000 ms is under 1,800,000, so this returns
        // false until 10:30.
        return Math.abs(System.currentTimeMillis() - l) >= TIME_MAX_LIFE_ADS;
    }

    public static void putTimeLoadBanner(Context context, long time) {
        getShare(context).edit().putLong("native_banner", time).apply();
    }

    public static boolean isEnaLoadBanner(Context context) {
        long l = getShare(context).getLong("native_banner", 0);
        return Math.abs(System.currentTimeMillis() - l) >= TIME_MAX_LIFE_ADS;
    }

    public static void putTimeLoadNativeRect(Context context, long time) {
        getShare(context).edit().putLong("native_rect", time).apply();
    }

    public static boolean isEnaLoadRect(Context context) {
        long l = getShare(context).getLong("native_rect", 0);
        return Math.abs(System.currentTimeMillis() - l) >= TIME_MAX_LIFE_ADS;
    }
}
