/*
 * Decides whether an exit ad may show and loads its view, either a native ad or an adaptive
 * banner. Each view is wrapped in ExitViewContainer with a flag that callers read to pick the ad
 * type they report. Native loading takes one of two routes chosen by the ad provider. One route
 * loads an AppLovin view in a separate job and hands it back through a suspended continuation; the
 * other inflates a layout and binds a loaded native ad to it. Native failures are logged and
 * become null. showCloseView then attaches the view to the close container and hides the progress
 * indicator.
 */
package app.minenor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.q_2
import app.ads.AdManager
import app.ads.PhAdListener
import app.binding.NativeAdBinder
import app.config.Configuration
import app.log.LoggerDelegate
import app.nativead.LoadedNativeAd
import app.premium.PremiumManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanteria.stickynotes.R
import com.zipoapps.ads.config.PHAdSize
import com.zipoapps.premiumhelper.util.h0_2
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MineNor(
    private val adManager: AdManager,
    private val application: Application,
) {

    companion object {
        private const val ADS_LOG_TAG = "PremiumHelper"
    }

    private val log by LoggerDelegate(ADS_LOG_TAG)

    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    private var isRegistered = false
    /**
     * Written by loadExitAd; holds the last container with a non-null view, or null when that load
     * produced nothing.
     */
    internal var exitView: ExitViewContainer? = null

    /**
     * True only when there is no active purchase and the configuration flag for exit ads is on.
     */
    fun shouldShowExitAd(): Boolean {
        val premiumManager = PremiumManager.getInstance()
        return !premiumManager.hasActivePurchase() &&
            premiumManager.configuration.get(Configuration.EXIT_ADS_ENABLED)
    }

    /**
     * Returns null when native ads are disabled, when the ad result is anything other than c_2, or
     * when any exception is thrown.
     */
    internal suspend fun loadNativeAd(
        activity: Activity,
        adContainer: ViewGroup,
        isNative: Boolean
    ): ExitViewContainer? {
        try {
            if (adManager.isAdEnabled(AdManager.AdType.NATIVE, true)) {
                if (adManager.adProvider == Configuration.AdsProvider.APPLOVIN) {
                    // This container is returned even when the view is null, so callers drop it by
                    // checking exitView.
                    return ExitViewContainer(loadExitAdView(activity), true)
                } else {
                    return when (val result = adManager.getNativeAd(true, null)) {
                        is h0_2.c_2 -> {
                            // Inflated with attachToRoot false, so the parent only supplies layout
                            // params and the view stays detached until showCloseView adds it.
                            val adView =
                                LayoutInflater
                                    .from(activity)
                                    .inflate(
                                        R.layout.ph_exit_native_ad_layout,
                                        adContainer,
                                        false,
                                    ) as NativeAdView
                            NativeAdBinder.bind(result.b as LoadedNativeAd, adView)
                            ExitViewContainer(adView, true)
                        }

                        else -> {
                            log.c("Failed to get native ad for ExitAd view. Error: ${q_2.i(result)}")
                            null
                        }
                    }
                }
            }
        } catch (e: Exception) {
            log.c("Failed to get native ad for ExitAd view. Error: ${e.message}")
        }
        return null
    }

    /**
     * Returns a non-native container, or null when banners are disabled; unlike loadNativeAd,
     * exceptions from loadBanner are not caught here.
     */
    internal suspend fun loadBannerAd(activity: Activity): ExitViewContainer? {
        if (adManager.isAdEnabled(AdManager.AdType.BANNER, true)) {
            val adView =
                adManager.loadBanner(
                    PHAdSize.SizeType.ADAPTIVE,
                    PHAdSize.adaptiveBanner(activity, 250),
                    object : PhAdListener() {},
                    true
                )

            return ExitViewContainer(adView, false)
        }
        return null
    }

    @OptIn(DelicateCoroutinesApi::class)
    private suspend fun loadExitAdView(context: Context): View? {
        return try {
            // the AppLovin view is loaded in its own job and handed back through the continuation;
            // a failure there is handed back too, so the catch below gets it
            suspendCancellableCoroutine<View?> { cont ->
                GlobalScope.launch {
                    try {
                        val view = adManager.loadApplovinNativeView(context)
                        if (cont.isActive) {
                            cont.resume(view)
                        }
                    } catch (cause: Exception) {
                        if (cont.isActive) {
                            cont.resumeWithException(cause)
                        }
                    }
                }
            }
        } catch (cause: Exception) {
            log.d(cause)
            null
        }
    }

    /**
     * Adds the view only when it has no parent yet, so repeated calls never add it twice; nothing
     * happens if the close container is absent.
     */
    fun showCloseView(activity: Activity, viewContainer: ExitViewContainer) {
        val content = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
        if (content != null) {
            if (viewContainer.exitView?.parent == null) {
                content.addView(viewContainer.exitView)
            }
            activity.findViewById<View>(R.id.ph_ad_close_progress).visibility = View.GONE
        }
    }

    /**
     * isNative is true for both native routes and false for banners; exitView may be null.
     */
    data class ExitViewContainer(val exitView: View?, val isNative: Boolean)
}
