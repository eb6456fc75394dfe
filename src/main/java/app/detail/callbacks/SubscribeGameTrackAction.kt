/*
 * Sends a button-click event with the adapter's game id, then asks the action callback to refresh.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.analytics.EventCatalog
import app.analytics.EventTracker

class SubscribeGameTrackAction(
    private val owner: GameSubscribeDetailAdapter
) : Function0<Unit> {

    override fun invoke() {
        val gameId = owner.gameId
        val parameters = hashMapOf<String, Any>("gameid" to gameId)

        val event = EventCatalog.appointmentRankButtonClick
        EventTracker.trackWithMap(event, parameters)

        // Runs after the event is sent; with a null callback, only the event goes out.
        owner.actionCallback?.refresh()
    }
}
