/*
 * A process-wide singleton that caches one native ad for users who have not paid and hands it to
 * callers through NativeResult. getNativeAd returns the cached ad at once, or stores the callback
 * and starts a load. The load callback then delivers the new ad, or null on failure, and clears
 * the stored callback. A newly loaded ad destroys the previous one, and a click or a failed load
 * destroys the cached ad, so the next request loads afresh.
 */
package com.hd.aa.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.hd.aa.NativeResult;
import com.hd.aa.R;
import com.hd.aa.utils.ShareSave;

public class LoaderRect {
    /**
     * Stops overlapping loads; the success and failure callbacks both reset it.
     */
    private boolean isLoading;
    private static LoaderRect loaderRect;
    private NativeAd nativeAd;
    /**
     * Only one pending callback is kept: a second getNativeAd during a load replaces it, so only
     * the last caller is answered.
     */
    private NativeResult nativeResult;

    public static LoaderRect getInstance() {
        if (loaderRect == null) {
            loaderRect = new LoaderRect();
        }
        return loaderRect;
    }


    public void init(final Context context) {
        if (ShareSave.getPay(context)) {
            // Paid users hold no native ad, so any cached one is destroyed.
            onDestroy();
            return;
        }
        // The cached ad stays in place until a new one replaces it.
        if (nativeAd == null || ShareSave.isEnaLoadRect(context)) {
            loadAds(context);
        }
    }


    private void loadAds(final Context context) {
        if (!this.isLoading) {
            this.isLoading = true;
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.na));
            builder.forNativeAd(nativeAd -> {
                ShareSave.putTimeLoadNativeRect(context, System.currentTimeMillis());
                isLoading = false;
                // The ad being replaced is destroyed before the new one is stored.
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }
                this.nativeAd = nativeAd;
                if (nativeResult != null) {
                    nativeResult.onLoaded(nativeAd);
                    // Cleared so each callback runs once.
                    nativeResult = null;
                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    isLoading = false;
                    // Also drops the cached ad, so the next getNativeAd triggers a new load.
                    onDestroy();
                    if (nativeResult != null) {
                        nativeResult.onLoaded(null);
                        nativeResult = null;
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is destroyed and not handed out again; the next request loads a
                    // new one.
                    onDestroy();
                }
            }).build().loadAd(new AdManagerAdRequest.Builder().build());
        }
    }

    public void getNativeAd(Context context, NativeResult nativeResult) {
        if (ShareSave.getPay(context)) {
            if (nativeResult != null) {
                nativeResult.onLoaded(null);
            }
            return;
        }
        if (nativeAd == null) {
            this.nativeResult = nativeResult;
            loadAds(context);
        } else {
            if (nativeResult != null) {
                nativeResult.onLoaded(nativeAd);
            }
        }
    }


    /**
     * Does nothing when nothing is cached; the null field makes later requests reload.
     */
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
