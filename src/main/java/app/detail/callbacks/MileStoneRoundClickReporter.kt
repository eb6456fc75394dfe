/*
 * Reports a milestone event with the game id and the milestone's sort number as the round. It uses
 * a different catalog event from MileStoneExposureReporter but sends the same parameters.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.subscribe.MileStone

class MileStoneRoundClickReporter(
    private val owner: GameSubscribeDetailAdapter
) : Function2<MileStone, Int, Unit> {

    /**
     * The position argument is accepted for the callback shape and ignored.
     */
    override fun invoke(mileStone: MileStone, position: Int) {
        val gameId = owner.gameId
        val sortNum = mileStone.sortNum
        val parameters = hashMapOf<String, Any>("gameid" to gameId, "round" to sortNum)
        val event = EventCatalog.appointmentDetailMilestoneShow
        EventTracker.trackWithMap(event, parameters)
    }
}
