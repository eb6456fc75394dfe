/*
 * Starts a launch through the view model only for TS game entities. It builds params with a fresh
 * ResIdBean and the force flag as finished, then collects the flow to completion.
 */
package app.launch2

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.mw.MWLaunchParams
import com.meta.box.function.analytics.resid.ResIdBean
import app.metaverse.launch.TSLaunchParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class PreLoadLaunchParams(
    private val entity: MetaAppInfoEntity,
    private val viewModel: TSLaunchViewModel,
    private val forceLaunch: Boolean,
) {
    suspend fun invokeSuspend() {
        if (entity.isTsGame()) {
            val params = TSLaunchParams(entity).apply {
                resIdBean = ResIdBean()
                // Marking the params finished skips the expand offline check while forceLaunch is
                // true.
                finished = forceLaunch
            }
            // Errors are turned into an error params emission instead of being rethrown, and
            // collect() only drives the flow.
            viewModel.launch(params).catch { emit(MWLaunchParams.error(it)) }.collect()
        }
    }
}
