/*
 * Handles a tap on the feedback entry by showing a two-item list dialog under the fragment's child
 * fragment manager. The choice of item goes to FeedbackItemClickHandler, and a FEEDBACK_SHOW event
 * is then logged.
 */
package app.gamedetail.inout

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dialog2.SimpleListDialog
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

/**
 * 反馈与投诉-点击事件
 */
class FeedbackClickAction(private val fragment: GameDetailInOutFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val dialog = SimpleListDialog()
        dialog.setItemTitles("反馈与投诉", "查看相关信息")
        dialog.onItemSelected = FeedbackItemClickHandler(fragment)
        dialog.show(fragment.childFragmentManager, "more")

        EventTracker.trackWithBuilder(EventCatalog.FEEDBACK_SHOW, ClickTypeEventSender)
    }
}
