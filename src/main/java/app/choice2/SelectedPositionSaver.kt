/*
 * When a horizontal list stops scrolling, logs an analytics event. It then saves the first visible
 * item and that item's left edge into the ChoiceCardInfo stored in the list's tag, so the list can
 * later be scrolled back there.
 */
package app.choice2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.choice.ChoiceCardInfo

class SelectedPositionSaver : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            EventTracker.trackEvent(EventCatalog.talvoLorTimelineMove)
            // Requires a LinearLayoutManager. A list without a card tag still logs the event but
            // saves nothing.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            (recyclerView.tag as? ChoiceCardInfo)?.run {
                mSelectedPosition = layoutManager.findFirstVisibleItemPosition()
                // With no visible item, the view lookup finds nothing and the offset falls back to
                // 0.
                mOffset = layoutManager.findViewByPosition(mSelectedPosition)?.left ?: 0
            }
        }
    }
}
