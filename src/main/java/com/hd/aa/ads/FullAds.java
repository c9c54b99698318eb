/*
 * A process-wide singleton that keeps at most one interstitial ad loaded and shows it on request,
 * skipping ads for paid users. The isLoading flag stops a second request while one is running, and
 * isReloaded limits a failed load to one retry. When a shown ad is dismissed or fails to show,
 * adEnd drops it, starts the next load and calls the stored close listener, so callers continue
 * their flow from that listener. If no ad is ready, a show request starts a load and calls the
 * listener at once.
 */
package com.hd.aa.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.hd.aa.R;
import com.hd.aa.utils.ShareSave;

public class FullAds {

    /**
     * True while a load request is outstanding; both load callbacks set it back to false.
     */
    private boolean isLoading = false;
    /**
     * Listener from the latest show request that reached an ad; adEnd calls it, and each such
     * request replaces it.
     */
    private AdCloseListener adCloseListener;
    /**
     * Marks that the single retry after a failed load has been used; reset on a successful load
     * and by the two-argument show.
     */
    private boolean isReloaded = false;
    private static FullAds fullAds;
    private InterstitialAd interstitialAd;

    public static FullAds getInstance() {
        if (fullAds == null) {
            fullAds = new FullAds();
        }
        return fullAds;
    }

    public void init(final Context context) {
        if (ShareSave.getPay(context)) {
            return;
        }
        // loadInterstitialAd clears the cached ad first, so a reload allowed by isEnaLoadFull
        // discards the ad held now.
        if (interstitialAd == null || ShareSave.isEnaLoadFull(context)) {
            loadInterstitialAd(context);
        }
    }

    public void showInterstitialAd(final Activity activity, AdCloseListener adCloseListener) {
        // Paid users skip the ad, but the listener still fires so the caller's flow goes on.
        if (ShareSave.getPay(activity)) {
            if (adCloseListener != null) {
                adCloseListener.onAdClosed();
            }
            return;
        }
        if (interstitialAd != null) {
            // Re-arms the retry, so a failed load after this ad ends may retry once more.
            this.isReloaded = false;
            this.adCloseListener = adCloseListener;
            // The listener is not called here; adEnd calls it when the ad is dismissed or fails to
            // show.
            interstitialAd.show(activity);
        } else {
            // With nothing cached, a load starts for next time and the caller continues
            // immediately.
            loadInterstitialAd(activity);
            if (adCloseListener != null) {
                adCloseListener.onAdClosed();
            }
        }
    }


    /**
     * Works like the two-argument version but shows the ad after delayTime milliseconds, and it
     * leaves isReloaded unchanged.
     */
    public void showInterstitialAd(final Activity activity, AdCloseListener adCloseListener, int delayTime) {
        if (ShareSave.getPay(activity)) {
            if (adCloseListener != null) {
                adCloseListener.onAdClosed();
            }
            return;
        }
        if (interstitialAd != null) {
            this.adCloseListener = adCloseListener;
            // the ad loaded now is shown, even if a reload or the ad's end clears the field meanwhile
            InterstitialAd loaded = interstitialAd;
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(() -> loaded.show(activity), delayTime);
        } else {
            loadInterstitialAd(activity);
            if (adCloseListener != null) {
                adCloseListener.onAdClosed();
            }
        }
    }

    public boolean canShowIntersittialAd() {
        return interstitialAd != null;
    }


    private void loadInterstitialAd(final Context context) {
        // A call while a load is in flight is ignored, so requests never overlap.
        if (!this.isLoading) {
            // Cleared first, so canShowIntersittialAd reports false until the new ad arrives.
            this.interstitialAd = null;
            this.isLoading = true;
            InterstitialAd.load(context, context.getString(R.string.fu),
                    new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            ShareSave.putTimeLoadFull(context, System.currentTimeMillis());
                            isLoading = false;
                            isReloaded = false;
                            FullAds.this.interstitialAd = interstitialAd;
                            // The callback is attached to each new ad, so both a dismissal and a
                            // show failure end in adEnd.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    adEnd(context);
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    adEnd(context);
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            isLoading = false;
                            // Only one retry: if the retry also fails, isReloaded is already true
                            // and loading stops. For example, fail, retry, fail leaves no ad until
                            // the next init or show call.
                            if (!isReloaded) {
                                isReloaded = true;
                                loadInterstitialAd(context);
                            }
                        }
                    });
        }
    }

    private void adEnd(Context context) {
        // A shown ad cannot be shown again, so it is dropped and a fresh load starts before the
        // caller is told.
        interstitialAd = null;
        loadInterstitialAd(context);
        if (adCloseListener != null) {
            adCloseListener.onAdClosed();
        }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }
}
