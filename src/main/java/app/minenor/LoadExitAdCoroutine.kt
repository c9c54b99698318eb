/*
 * Builds the exit-ad overlay in the activity's content view and loads an ad for it. The first call
 * adds a background layer, the close view and an insets listener. Later calls return early once
 * the ad container already holds a child. The loaded container goes into exitView with its ad view
 * centred. The ad is not attached here, since showCloseView does that. The container's minimum
 * height then follows the ad's height, either at once or after the ad's first layout through
 * MinHeightLayoutListener.
 */
package app.minenor

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.insets.CloseViewInsetsListener
import com.lanteria.stickynotes.R

internal suspend fun MineNor.loadExitAd(
    activity: Activity,
    isNative: Boolean
) {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    if (content.findViewById<View>(R.id.ph_ad_close_view) == null) {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.ph_ad_close_view,
            content,
            false
        )
        // The background is added before the close view, so the close view is drawn above it.
        content.addView(
            LayoutInflater.from(activity).inflate(
                R.layout.ph_ad_close_background,
                content,
                false
            )
        )

        content.addView(view)

        ViewCompat.setOnApplyWindowInsetsListener(view, CloseViewInsetsListener(view))
    } else if (content.findViewById<ViewGroup>(R.id.ph_ad_close_container).childCount != 0) return

    val adContainer = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
    // adContainer is only the inflation parent for the native layout; a null result or null view
    // leaves exitView null.
    val viewContainer = loadNativeAd(activity, adContainer, isNative)?.takeIf { it.exitView != null }

    exitView = viewContainer?.takeIf { container -> container.exitView != null }
    val closeContainer = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
    (viewContainer?.exitView?.layoutParams as FrameLayout.LayoutParams?)?.apply {
        gravity = Gravity.CENTER
    }

    // keep the container at least as tall as the ad once it is laid out
    viewContainer?.exitView?.let { view ->
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(MinHeightLayoutListener(closeContainer))
        } else {
            closeContainer?.minimumHeight = view.height
        }
    }
}
