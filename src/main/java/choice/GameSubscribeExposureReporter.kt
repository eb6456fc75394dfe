/*
 * Records the timeline-show event when an exposed card's type counts as a game-subscribe type; the
 * position argument is never used.
 */
package choice

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceCardType

object GameSubscribeExposureReporter : Function2<ChoiceCardInfo, Int, Unit> {
    override fun invoke(item: ChoiceCardInfo, position: Int) {
        if (ChoiceCardType.isGameSubscribeType(item.cardType)) {
            EventTracker.trackEvent(EventCatalog.talvoLorTimelineShow)
        }
    }
}
