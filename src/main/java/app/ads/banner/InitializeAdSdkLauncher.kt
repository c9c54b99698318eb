/*
 * Starts the ad SDK chosen by adManager.adProvider on an IO coroutine and returns its Job. For
 * AppLovin it sets privacy flags, optional test device IDs and the MAX mediation provider on the
 * main thread, then waits for the SDK's initialization listener. For AdMob it waits for the
 * completion listener instead. Each wait is bounded by timeout, and a timeout or other exception
 * is logged rather than rethrown. Either path then stores a BannerViewCache for adUnitId, records
 * the startup end time and marks the manager initialized, while any other provider does nothing.
 */
package app.ads.banner

import android.util.Log
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import config.AdsConfig.AdProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import p4.p2_2

/**
 * The timeout value is passed to withTimeout, so it is in milliseconds. The scope owns the
 * launched coroutine, so cancelling the scope cancels an unfinished start.
 */
internal class InitializeAdSdkLauncher(
    private val adManager: AdManager,
    private val timeout: Long,
    private val adUnitId: String,
    val scope: CoroutineScope,
) {
    fun start(): Job {

        return scope.launch(Dispatchers.IO) {
            when (val adProvider = adManager.adProvider) {
                AdProvider.APPLOVIN -> {
                    try {
                        withTimeout(timeout) {
                            // The outer continuation only carries the end of initialization out of
                            // withTimeout, and its value is ignored in this branch.
                            suspendCancellableCoroutine<InitializationStatus> {
                                // This launch uses the withTimeout block's scope, and the AppLovin
                                // setup below runs on the main thread.
                                launch(Dispatchers.Main) {
                                    // Suspends the main-thread job until
                                    // AppLovinInitializationListener resumes this continuation,
                                    // and nothing after this block runs before that.
                                    suspendCoroutine { continuation ->
                                        AppLovinPrivacySettings.setHasUserConsent(
                                            true,
                                            adManager.application
                                        )
                                        AppLovinPrivacySettings.setIsAgeRestrictedUser(
                                            false,
                                            adManager.application
                                        )
                                        val initConfig = AppLovinSdkSettings(adManager.application)
                                        val testDeviceAdvertisingIds =
                                            adManager.premiumHelper.configuration.getDebugData()
                                                ?.getStringArray("test_advertising_ids")
                                        // When the debug data or the test_advertising_ids array is
                                        // absent, the settings keep their default test device
                                        // list.
                                        testDeviceAdvertisingIds?.let {
                                            initConfig.testDeviceAdvertisingIds =
                                                testDeviceAdvertisingIds.toList()
                                        }
                                        val sdk = AppLovinSdk.getInstance(
                                            initConfig,
                                            adManager.application
                                        )
                                        // The mediation provider is set on the instance before
                                        // initializeSdk is called.
                                        sdk.mediationProvider = AppLovinMediationProvider.MAX
                                        sdk.initializeSdk(
                                            AppLovinInitializationListener(
                                                adManager,
                                                continuation
                                            )
                                        )
                                    }

                                    // AppLovin reports no adapter statuses, so resume with an empty one
                                    withContext(Dispatchers.IO) {
                                        // Skips resuming when the timeout has already cancelled
                                        // the outer wait.
                                        if (it.isActive) {
                                            it.resume(EmptyInitStatus)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catches the TimeoutCancellationException from withTimeout as well as
                        // other failures. Execution continues, so the manager is still marked
                        // initialized after a timeout.
                        adManager.logger.c("AppLovinManager: initialize timeout!")
                    }

                    adManager.logger.a("AdManager with AppLovin initialized")

                    // The cache is stored before notifyInitialized, so code reacting to that call
                    // can already read bannerViewCache.
                    adManager.bannerViewCache = BannerViewCache(
                        adProvider = adProvider,
                        application = adManager.application,
                        adUnitId = adUnitId
                    )
                    StartupPerformanceTracker.getInstance().startupData?.setAdManagerEndTimeStamp(
                        System.currentTimeMillis()
                    )
                    adManager.notifyInitialized()
                    adManager.initialized.value = true
                }

                AdProvider.ADMOB -> {
                    val initStatus = try {
                        withTimeout(timeout) {
                            suspendCancellableCoroutine<InitializationStatus> { continuation ->
                                val admobSdk = p2_2.b()
                                admobSdk.c(adManager.application, object : OnInitializationCompleteListener {
                                    override fun onInitializationComplete(initStatus: InitializationStatus) {
                                        // Ignores a completion that arrives after the timeout has
                                        // cancelled the wait, and avoids resuming twice.
                                        if (continuation.isActive) {
                                            continuation.resume(initStatus)
                                        }
                                    }
                                })
                            }
                        }
                    } catch (e: Exception) {
                        adManager.logger.c("AdManager: initialize timeout!")
                        // Gives the log below a status object to read when initialization timed
                        // out or failed.
                        FallbackInitStatus()
                    }

                    adManager.bannerViewCache = BannerViewCache(
                        adProvider = adProvider,
                        application = adManager.application,
                        adUnitId = adUnitId
                    )
                    StartupPerformanceTracker.getInstance().startupData?.setAdManagerEndTimeStamp(
                        System.currentTimeMillis()
                    )
                    adManager.notifyInitialized()
                    adManager.initialized.value = true
                    Log.d("MARLO_TEST", "initializeAdSDK finished: ")
                    adManager.logger.a(
                        buildString {
                            append("AdManager with AdMob initialized:\n")
                            // Each adapter becomes one "name:description" line. For example, an
                            // adapter with key A and description Ready yields the line "A:Ready".
                            append(initStatus.adapterStatusMap.map { status ->
                                status.key + ":" + status.value.description + "\n"
                            }.joinToString(""))
                        }
                    )
                }
                else -> {}
            }
        }
    }
}
