/*
 * Applies each emitted AB config to the manager's AB test state, then runs the registered
 * callbacks on the main dispatcher. The switch parameters are compared with the local cache. Only
 * when they differ are they saved, cached and used to refresh the vid sets. That outcome decides
 * whether the update callback fires.
 */
package app.events

import app.pandora.Log2
import com.meta.pandora.data.entity.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ConfigCollector(private val manager: PandoraManager) : FlowCollector<Config> {
    
    override suspend fun emit(value: Config) {
        value.run {
            // Throws if abTest was never set before the flow emits.
            manager.abTest!!.let { abtest ->
                val abtestSwitchParameter = abtest_switch_parameter ?: emptyMap()
                val isUpdate = abtest.run {
                    // A null switch map counts as empty, so it clears a non-empty cache.
                    if (abtestSwitchParameter != localCache.getAll()) {
                        saveLocalList(abtestSwitchParameter)
                        localCache.replaceAll(abtestSwitchParameter)
                        updateVidSets(abtestSwitchParameter)
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "update abtest config success")
                        }
                        true
                    } else {
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "no need to update abtest config")
                        }
                        false
                    }
                }
                withContext(Dispatchers.Main) {
                    manager.config.apply {
                        initCallback?.invoke()
                        // Clearing it here makes the init callback run once, on the first config,
                        // whether or not that config changed anything.
                        initCallback = null
                        if (isUpdate) {
                            updateCallback?.invoke()
                        }
                    }
                }
            }
        }
    }
}
