/*
 * A banner ad view that hides itself for paid users and otherwise shows a placeholder while a
 * banner ad loads. Construction runs init, which sizes the placeholder to one ninth of the screen
 * width. On success the placeholder is swapped for the banner, and on failure the whole view
 * collapses. The hosting screen forwards its pause, resume and destroy calls, and these do nothing
 * when no ad view was created.
 */
package com.hd.aa.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.hd.aa.R;
import com.hd.aa.na.ViewPlace;
import com.hd.aa.utils.ShareSave;

public class BannerAds extends RelativeLayout {

    private AdView adView;

    public BannerAds(Context context) {
        super(context);
        init();
    }

    public BannerAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerAds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Paid users get no ad view, so adView stays null and the lifecycle methods skip it.
        if (ShareSave.getPay(getContext())) {
            setVisibility(GONE);
            return;
        }
        setBackgroundColor(Color.WHITE);
        int width = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives a 120-pixel placeholder.
        int height = width / 9;
        ViewPlace viewPlace = new ViewPlace(getContext());
        addView(viewPlace, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        adView = new AdView(getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getContext().getString(R.string.bn));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Removes the placeholder first, so only the banner remains.
                removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                addView(adView, params);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // GONE rather than INVISIBLE, so a failed banner takes no space in the layout.
                setVisibility(GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
