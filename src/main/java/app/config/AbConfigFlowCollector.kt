/*
 * Polls for the A/B config without end: each non-null result is emitted, then the loop waits the
 * strategy's get_config_interval and fetches again, while a null result waits retryDelay for the
 * failure count and retries.
 */
package app.config

import app.pandora.Log2
import com.meta.pandora.data.entity.Config
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AbConfigFlowCollector(private val repository: ConfigRepository) {
    suspend fun collect(collector: FlowCollector<Config>) {
        var getAbConfigFailedCounter = 0
        if (Log2.isDebug) Log2.logger.d(Log2.TAG, "get remote ab config")
        var abConfig = repository.getAndUpdateAbConfig(repository.appInfoProvider.createCommonParams().toJsonObj())
        while (true) {
            if (abConfig == null) {
                // The first retry passes 0, then 1, 2 and so on; any success resets the count to
                // 0.
                val delayMillis = repository.retryDelay(getAbConfigFailedCounter++)
                delay(delayMillis)
                if (Log2.isDebug) Log2.logger.d(Log2.TAG, "retry get remote ab config,count $getAbConfigFailedCounter")
            } else {
                getAbConfigFailedCounter = 0
                collector.emit(abConfig)
                // The current config's ab_strategy wins, and the lazy default is used when either
                // is null.
                val abStrategy = repository.config?.ab_strategy
                    ?: repository.abStrategyLazy.value
                delay(abStrategy.get_config_interval)
            }
            abConfig = repository.getAndUpdateAbConfig(
                repository.appInfoProvider.createCommonParams().toJsonObj()
            )
        }
    }
}
