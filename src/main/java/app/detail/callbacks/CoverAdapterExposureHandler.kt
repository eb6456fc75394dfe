/*
 * Handles an event from the game cover list: it sends an event carrying only the game id, then
 * forwards the cover adapter and position to the action callback so it can show that item.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.valvolor.GameCoverAdapter

class CoverAdapterExposureHandler(
    private val owner: GameSubscribeDetailAdapter
) : Function2<GameCoverAdapter, Int, Unit> {

    override fun invoke(adapter: GameCoverAdapter, position: Int) {
        val gameId = owner.gameId
        val parameters = hashMapOf<String, Any>("gameid" to gameId)
        val event = EventCatalog.appointmentDetailFiveImageClick
        EventTracker.trackWithMap(event, parameters)

        // Both the adapter and the position are passed through unchanged, so the callback decides
        // which cover to show.
        owner.actionCallback?.showItem(adapter, position)
    }
}
