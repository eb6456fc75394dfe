/*
 * On click, records the back-to-top event first, then smoothly scrolls the recycler view to
 * position 0.
 */
package choice

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View

/**
 * 滚动到列表顶部的回调。
 */
class ScrollToTopClickHandler(
    private val fragment: ChoiceHomeFragment
) : Function1<View, Unit> {
    override fun invoke(t: View) {
        EventTracker.trackEvent(EventCatalog.backTopClick)
        fragment.binding.recyclerView.smoothScrollToPosition(0)
    }
}
