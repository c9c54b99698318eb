/*
 * Stand-in for Google Mobile Ads (not served by any reachable registry): only the members this app
 * calls. Every load answers "loaded" on the main thread; nothing is fetched or shown.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
