/*
 * Handles a long press by kind. Kind 0 casts the target to the detail dialog and opens its reply
 * menu. Any other kind casts it to a progress binding, logs an event and toggles the close button.
 * Returning true always consumes the press.
 */
package app.appraise2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.viewbinding.GameProgressBinding
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class AppraiseMultiLongClickListener(val target: Any?, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                (target as AppraiseDetailDialog).showReplyMenu(null)
            }

            else -> {
                val ivClose = (target as GameProgressBinding).ivClose
                // The event records whether the close button is about to appear.
                EventTracker.trackEvent(
                    EventCatalog.GAME_PROGRESS_CLOSE_LONG_CLICK,
                    "is_show_close" to (ivClose.visibility == View.GONE).toString()
                )
                // Passes true only when the button is currently GONE. VISIBLE or INVISIBLE pass
                // false, so each long press flips the state.
                ivClose.setVisibilityAnimatedPartial(ivClose.visibility == View.GONE)
            }
        }
        return true
    }
}
