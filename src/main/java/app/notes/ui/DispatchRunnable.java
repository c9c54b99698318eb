/*
 * Runs work picked by the action code: code 0 passes the target to MainActivity.runDelayed, and
 * any other code passes it to InterstitialAd.b, so the target must match the type each branch
 * casts to.
 */
package app.notes.ui;

import com.lanteria.stickynotes.activity.MainActivity;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                MainActivity.runDelayed((MainActivity) target);
                return;
            default:
                InterstitialAd.b((InterstitialAd) target);
        }
    }
}
