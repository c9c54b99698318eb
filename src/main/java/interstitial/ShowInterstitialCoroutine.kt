/*
 * Takes the first load result from the manager's ad flow, then shows the loaded interstitial or
 * reports the failure, and afterwards calls the manager's showAd with the same activity, listener
 * and force flag. On success, the ad is shown only if the premium helper's show gate allows this
 * placement. FullScreenCallback passes the ad's full-screen events to the optional callback.
 */
package interstitial

import android.app.Activity

import androidx.fragment.app.v_2
import androidx.lifecycle.s0

import ads.AdError
import ads.AdShowListener
import premiumhelper.PremiumHelper
import util.firstElement

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zipoapps.premiumhelper.util.AdPlacement
import com.zipoapps.premiumhelper.util.LoadResult

import kotlinx.coroutines.flow.i_2

internal class ShowInterstitialCoroutine(
    private val manager: AdMobInterstitialManager,
    private val placement: AdPlacement,
    private val delayBeforeShow: Boolean,
    private val activity: Activity,
    private val listener: AdShowListener,
    private val forceShow: Boolean,
    private val contentCallback: v_2?
) {

    suspend fun run() {
        // Only the first result is used; a result that is neither Success nor Failure reaches the
        // empty else branch and nothing is called.
        val result = i_2(manager.adFlow).firstElement()
        when (result) {
            is LoadResult.Success<*> -> {
                if (PremiumHelper.getInstance().showGate.value.isAllowed(placement)) {
                    val ad = result.value as InterstitialAd

                    manager.pendingAd.value = null

                    // The callback is attached before show so that show events reach
                    // contentCallback.
                    ad.fullScreenContentCallback = FullScreenCallback(contentCallback)
                    if (delayBeforeShow) {
                        s0.f(1000)
                    }
                    ad.show(activity)

                    manager.showAd(activity, listener, forceShow)
                }
            }
            is LoadResult.Failure<*> -> {
                manager.pendingAd.value = null
                // Load failures are reported with code -1 and domain "undefined"; a null error
                // gives an empty message.
                contentCallback?.p(AdError(-1, result.error?.message.orEmpty(), "undefined"))

                manager.showAd(activity, listener, forceShow)
            }
            else -> {
            }
        }
    }

    internal class FullScreenCallback(private val callback: v_2?) : FullScreenContentCallback() {
        override fun onAdClicked() {
            callback?.n()
        }

        override fun onAdDismissedFullScreenContent() {
            callback?.o()
        }

        override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
            callback?.p(AdError(error.code, error.message, error.domain))
        }

        override fun onAdShowedFullScreenContent() {
            callback?.q()
        }

        /**
         * Impressions are not passed on.
         */
        override fun onAdImpression() {
        }
    }
}
