/*
 * Copies a view's height into a target group's minimum height after one layout pass, then
 * unregisters itself so later layouts change nothing.
 */
package app.minenor

import android.view.View
import android.view.ViewGroup

internal class MinHeightLayoutListener(private val target: ViewGroup?) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        target?.minimumHeight = view.height
    }
}
