/*
 * Click handler that logs a tracking event with the adapter's game id and type 1, then asks for
 * game-detail navigation.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.analytics.EventCatalog
import app.analytics.EventTracker

class GameSubscribeClickLambda(
    private val presenter: GameSubscribeDetailAdapter,
) : () -> Unit {
    override fun invoke() {
        val gameId = presenter.gameId
        val eventMap = hashMapOf("gameid" to gameId, "type" to 1)
        EventTracker.trackWithMap(EventCatalog.appointmentDetailPrireNixClick, eventMap)
        // The event is always recorded, but navigation is skipped when actionCallback is null.
        presenter.actionCallback?.goGameDetail(presenter.gameId)
    }
}
