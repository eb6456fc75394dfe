/*
 * When the helper is detached and both bounds of the exposed range are still negative, resets the
 * range and notifies the listener with null.
 */
package app.editor.analytic

import androidx.viewbinding.ViewBinding
import com.meta.box.function.editor.analytic.UgcAnalyticHelper

class PendingResultFlush(private val helper: UgcAnalyticHelper<ViewBinding>) : () -> Unit {
    override fun invoke() = with(helper) {
        if (!attached.get() && exposedRange[0] < 0 && exposedRange[1] < 0) {
            // The range is reset before notifying, so the check fails on later calls until both
            // bounds become negative again.
            exposedRange = intArrayOf(0, 0)
            listener?.invoke(null)
        }
    }
}
