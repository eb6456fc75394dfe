/*
 * Reports a milestone event for the subscribe detail adapter, sending the game id and the
 * milestone's sort number as the round. It reads data only and triggers no navigation.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.subscribe.MileStone

class MileStoneExposureReporter(
    private val owner: GameSubscribeDetailAdapter
) : Function1<MileStone, Unit> {

    override fun invoke(mileStone: MileStone) {
        val gameId = owner.gameId
        val sortNum = mileStone.sortNum
        // The milestone's sortNum is sent under the key "round", so two milestones with the same
        // sortNum report the same round.
        val parameters = hashMapOf<String, Any>("gameid" to gameId, "round" to sortNum)
        val event = EventCatalog.appointmentDetailMilestoneClick
        EventTracker.trackWithMap(event, parameters)
    }
}
