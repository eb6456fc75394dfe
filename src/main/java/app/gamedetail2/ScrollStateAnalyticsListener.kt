/*
 * Logs a demo-slide event each time the attached RecyclerView's scroll state becomes idle, so one
 * event follows every scroll that comes to rest.
 */
package app.gamedetail2

import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventCatalog
import app.analytics.EventTracker

class ScrollStateAnalyticsListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            EventTracker.trackEvent(EventCatalog.GAME_DETAIL_DEMO_SLIDE)
        }
    }
}
