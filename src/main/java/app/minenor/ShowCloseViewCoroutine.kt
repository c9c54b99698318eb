/*
 * Runs showCloseView on the main dispatcher, because it adds views and changes visibility, so
 * callers on any dispatcher can use it.
 */
package app.minenor

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * show close view on main thread.
 */
internal suspend fun MineNor.showCloseViewOnMain(
    activity: Activity,
    viewContainer: MineNor.ExitViewContainer
) {
    withContext(Dispatchers.Main) {
        showCloseView(activity, viewContainer)
    }
}
