package com.hd.aa;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Sets up the ads SDK for the app; the ad classes in com.hd.aa.ads load through it.
 */
public class HdAds {
    public HdAds(Context context) {
        // MobileAds.initialize runs in the background and returns before it finishes.
        MobileAds.initialize(context);
    }
}
