/*
 * Resumes a native-ad load continuation from the loaded callback v. A non-null ad yields
 * PHResult.Success holding the loader and the ad, and a null ad yields PHResult.Error.
 */
package app.ads.banner

import androidx.fragment.app.v_2
import applovin.MaxNativeAdResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.zipoapps.premiumhelper.util.PHResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class NativeAdLoadedListener(
    private val continuation: CancellableContinuation<PHResult<MaxNativeAdResult>>,
) : v_2() {
    override fun v(loader: MaxNativeAdLoader, ad: MaxAd?) {
        // Resumes only while the continuation is active, so a late or repeated callback is
        // dropped.
        if (continuation.isActive) {
            if (ad != null) {
                continuation.resume(PHResult.Success(MaxNativeAdResult(loader,ad)))
            } else {
                continuation.resume(PHResult.Error(IllegalStateException("The ad is empty")))
            }
        }
    }
}
