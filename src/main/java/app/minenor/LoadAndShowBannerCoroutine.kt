/*
 * Loads a banner for the exit screen and, if a banner view came back, attaches it on the main
 * thread and reports one impression.
 */
package app.minenor

import android.app.Activity
import app.ads.AdManager
import app.premium.PremiumManager

/**
 * loading banner.
 */
internal suspend fun MineNor.loadAndShowBannerAsync(activity: Activity) {
    // A container whose exitView is null is dropped here, so nothing is shown or tracked for it.
    loadBannerAd(activity)?.takeIf { it.exitView != null }?.let { viewContainer ->
        // show close view with banner
        showCloseViewOnMain(activity, viewContainer)

        // track impression
        val adInfo = if (viewContainer.isNative) AdManager.AdType.NATIVE else AdManager.AdType.BANNER_MEDIUM_RECT
        PremiumManager.getInstance().analytics.onAdShown(adInfo, "exit_ad")
    }
}
