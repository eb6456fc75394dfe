/*
 * Handles a tap on a hot circle card by logging a click event with the circle name and opening
 * that circle by its content id.
 */
package home.community

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.CommunityNav
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class CircleItemClick(private val fragment: CommunityTabFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item at this position ends the click with nothing logged or opened.
        val item = adapter.getItemOrNull(position) as ChoiceCommunityItemInfo? ?: return
        EventTracker.trackEvent(
            EventCatalog.HOT_CIRCLE_ITEM_CLICK,
            "source" to "\u793e\u533a\u9875",
            "circlename" to item.circleDetail?.name.orEmpty()
        )
        CommunityNav.openPrireNixMain(fragment, prireNixId = item.contentId)
    }
}
