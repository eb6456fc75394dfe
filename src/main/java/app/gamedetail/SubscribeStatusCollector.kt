/*
 * Logs an analytics event each time a fetched subscribe status is collected. The event carries the
 * game id, its display name and whether the user has subscribed.
 */
package app.gamedetail

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

object SubscribeStatusCollector : FlowCollector<UIState.FetchedGameSubscribeStatus> {
    override suspend fun emit(value: UIState.FetchedGameSubscribeStatus) {
        // A null display name is sent as an empty string, and subscribe_type is "1" when
        // subscribed and "0" otherwise.
        EventTracker.trackWithMap(
            EventCatalog.detailGameSubscribeBtnShow,
            mapOf(
                Pair("gameid", value.app.id),
                Pair("gamename", value.app.displayName ?: ""),
                Pair("subscribe_type", if (value.hasSubscribed) "1" else "0"),
            )
        )
    }
}
