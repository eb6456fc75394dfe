/*
 * Reports a card-shown event for the subscribe detail layout. It first turns the card's view type
 * and card type into a reported type number and then sends that number with the game id. Cards
 * that map to a non-positive value send nothing.
 */
package app.detail.callbacks

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.data.model.subscribe.SubscribeDetailCardType
import com.meta.box.ui.detail.subscribe.GameSubscribeDetailLayout

class SubscribeCardExposureReporter(
    private val layout: GameSubscribeDetailLayout
) : Function2<SubscribeDetailCardInfo, Int, Unit> {

    override fun invoke(info: SubscribeDetailCardInfo, position: Int) {
        val metaAppInfoEntity = layout.detailResult?.metaAppInfoEntity
        // Uses -1 as the game id when the layout has no detail result or app entity yet.
        val gameId = metaAppInfoEntity?.id ?: -1L
        val viewItemType = info.viewItemType
        val cardType = info.cardType

        // Maps the card to the reported type; -1 means the card is not reported here
        val element = when (viewItemType) {
            1 -> when (cardType) {
                SubscribeDetailCardType.WELFARE.cardType -> 9
                SubscribeDetailCardType.GAME_CIRCLE.cardType -> 10
                SubscribeDetailCardType.GAME_INTRODUCTION.cardType -> 1
                SubscribeDetailCardType.BANNER_POST.cardType -> 4
                else -> -1
            }
            100 -> -1
            4 -> if (cardType == SubscribeDetailCardType.CONFIG_TEXT.cardType) 5 else -1
            5 -> -1
            9, 10, 11, 12, 13, 14 -> -1
            else -> viewItemType
        }

        // Any zero or negative view type that reaches the else branch is also skipped, not only
        // the explicit -1 cases.
        if (element > 0) {
            val parameters = hashMapOf<String, Any>("gameid" to gameId, "type" to element)
            val event = EventCatalog.appointmentDetailItemShow
            EventTracker.trackWithMap(event, parameters)
        }
    }
}
