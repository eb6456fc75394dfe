/*
 * Handler that, while a start-game job is Loading, only applies the busy-state reducer. Otherwise
 * it runs launchGame(apk) through executeJob, and DeveloperEnvExecuteLambda writes that job's
 * Async into startGameResult.
 */
package app.developer

import com.airbnb.mvrx.Loading
import com.meta.box.data.model.LocalApk
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

/**
 * 卸载游戏
 *
 * @param apk
 */
class DeveloperEnvUninstallLambda(private val viewModel: DeveloperEnvViewModel, private val apk: LocalApk): (DeveloperEnvViewModelState) -> Unit {
    override fun invoke(cur: DeveloperEnvViewModelState) {
        // The Loading check keeps a second job from starting while one is in flight.
        if (cur.startGameResult is Loading) {
            viewModel.updateState(DeveloperEnvBusyStateLambda)
        } else {
            viewModel.executeJob({ launchGame(apk) }, reducer = DeveloperEnvExecuteLambda)
        }
    }
}
