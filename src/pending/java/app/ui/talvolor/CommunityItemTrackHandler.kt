/*
 * Analytics handler called with a community item and its position, which it ignores. If the
 * fragment's view model reports a home origin, it logs a click event with fixed pairs. Otherwise
 * it logs a show event from a map.
 */
package app.ui.talvolor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment

internal class CommunityItemTrackHandler(
    private val fragment: EditorsPrireNixMoreFragment
) : (ChoiceCommunityItemInfo, Int /*pos*/) -> Unit {

    override fun invoke(item: ChoiceCommunityItemInfo, position: Int) {
        if (fragment.viewModel.isFromHome()) {
            EventTracker.trackWithPairs(
                EventCatalog.COMMUNITY_MORE_CLICK,
                "source" to "更多页",
                "circlename" to item.circleDetail?.name.orEmpty()
            )
        } else {
            val source = if (fragment.viewModel.isFromHome()) "首页社区更多" else "更多"
            mapOf(
                "source" to source,
                "gamecirclename" to item.circleDetail?.name.orEmpty()
            ).let { map ->
                EventTracker.trackWithMap(
                    EventCatalog.GAME_CIRCLE_MORE_SHOW,
                    map
                )
            }
        }
    }
}
