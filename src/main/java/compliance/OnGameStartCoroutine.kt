package compliance

import app.marketing.collectEligibleKeys
import app.marketing2.MarketingDispatcher
import com.meta.box.data.model.marketingarea.MarketingEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Run when a game starts: asks again for the marketing-area configs whose game-start request is due.
 */
class OnGameStartCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val keys = collectEligibleKeys(MarketingEvent.GAME_START)
        MarketingDispatcher.dispatch(keys, MarketingEvent.GAME_START, false)
    }
}
