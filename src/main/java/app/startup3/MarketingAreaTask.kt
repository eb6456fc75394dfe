package app.startup3

import app.marketing.savePendingMarketingData
import app.startup.StartupProject
import kotlinx.coroutines.CoroutineScope

/**
 * Gives every marketing-area config key that has not been requested yet its default row, due at
 * app start.
 */
class MarketingAreaTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        savePendingMarketingData()
    }
}
