/*
 * Turns an engine-status pair into launch params: true yields a copy marked engine available, and
 * otherwise the second value becomes an EngineError.
 */
package app.launch2

import com.meta.box.data.model.mw.MWLaunchParams
import app.error3.EngineError

class RequireLaunchParams(
    private val params: MWLaunchParams,
    private val pair: Pair<Any?, Any?>,
) {
    suspend fun invokeSuspend(): MWLaunchParams {
        "BaseTSLaunch".logTree { "prepareTSLaunch combine $pair" }
        // first must be a Boolean, and second a String when first is false; other types fail the
        // casts.
        if (pair.first as Boolean) {
            return params.copy(engineAvailable = true)
        } else {
            throw EngineError(pair.second as String)
        }
    }
}
