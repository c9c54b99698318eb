/*
 * Resumes a native-ad load continuation with PHResult.Error when onError fires, wrapping the load
 * error's message in an IllegalStateException.
 */
package app.ads.banner

import applovin.MaxNativeAdResult
import com.zipoapps.premiumhelper.util.PHResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class NativeAdErrorCallback(
    private val continuation: CancellableContinuation<PHResult<MaxNativeAdResult>>,
) : BannerListener() {
    override fun onError(error: AdLoadError) {
        continuation.resume(PHResult.Error(IllegalStateException( error.message)))
    }
}
