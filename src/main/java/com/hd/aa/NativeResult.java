/*
 * Callback that receives a loaded native ad, or null when none is supplied.
 */
package com.hd.aa;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeResult {
    void onLoaded(NativeAd nativeAd);
}
