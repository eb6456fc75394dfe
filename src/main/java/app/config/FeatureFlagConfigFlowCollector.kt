/*
 * Fetches the feature-flag config once and retries until a fetch succeeds. Each null result waits
 * retryDelay for the running failure count before asking again. The first non-null config is
 * emitted, and then collect returns, unlike the A/B collector, which keeps polling.
 */
package app.config

import app.pandora.Log2
import com.meta.pandora.data.entity.Config
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class FeatureFlagConfigFlowCollector(private val repository: ConfigRepository) {
    suspend fun collect(collector: FlowCollector<Config>) {
        var getFeatureConfigFailedCounter = 0
        if (Log2.isDebug) Log2.logger.d(Log2.TAG, "get remote feature config")
        var remoteConfig =
            repository.getAndUpdateFeatureConfig(repository.appInfoProvider.createCommonParams().toJsonObj())
        while (true) {
            if (remoteConfig == null) {
                val delayMillis = repository.retryDelay(getFeatureConfigFailedCounter++)
                delay(delayMillis)
                if (Log2.isDebug) Log2.logger.d(
                    Log2.TAG,
                    "retry get remote feature config,count $getFeatureConfigFailedCounter"
                )
            } else {
                getFeatureConfigFailedCounter = 0
                collector.emit(remoteConfig)
                // Returning ends the flow after a single emission, so no periodic refresh happens
                // here.
                return
            }
            remoteConfig = repository.getAndUpdateFeatureConfig(
                repository.appInfoProvider.createCommonParams().toJsonObj()
            )
        }
    }
}
