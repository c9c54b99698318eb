/*
 * Splash screen that colors the system bars, starts the ad SDK and the full-screen ad loader, then
 * opens MainActivity after a wait. Paid users go on after 3 seconds. Others get a polling loop
 * that shows an interstitial as soon as one is ready and moves on when it closes, or gives up
 * after a few tries. One Handler on the main looper carries every delay, so onDestroy can clear
 * them all together.
 */
package com.lanteria.stickynotes.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hd.aa.HdAds;
import com.hd.aa.ads.FullAds;
import com.hd.aa.utils.ShareSave;
import com.lanteria.stickynotes.R;

public class ActivitySplash extends AppCompatActivity {
    /**
     * Counts failed checks for a ready ad; only the runnable changes it.
     */
    private int count = 0;
    private Handler handler;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!FullAds.getInstance().canShowIntersittialAd()) {
                count++;
                // Trace: checks run at about 3 s, 5 s and 7 s; the third failure sets count to 3
                // and opens the main screen, so the wait without an ad is at most about 7 s.
                if (count <= 2)
                    handler.postDelayed(runnable, 2000);
                else
                    gotoMainActivity();
            } else
                FullAds.getInstance().showInterstitialAd(ActivitySplash.this, ActivitySplash.this::gotoMainActivity);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // config ads
        changeStatusBarColor();
        // Ads are initialised here, 3 s before the first readiness check runs.
        new HdAds(this);
        FullAds.getInstance().init(this);
        handler = new Handler(getMainLooper());
        if (ShareSave.getPay(this)) {
            // Paid users skip the ad polling and the runnable never runs.
            handler.postDelayed(this::gotoMainActivity, 3000);
        } else {
            handler.postDelayed(runnable, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // leaving the splash during the wait opens no main screen later
        handler.removeCallbacksAndMessages(null);
    }

    private void gotoMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the splash from the back stack, so pressing Back on the main screen
        // does not return here.
        finish();
    }

    private void changeStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.app_color_bag));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.app_color_bag));
        // Light status bar icons exist from API 23 and light navigation bar icons from API 26,
        // hence the two ranges; below 23 only the colors change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
