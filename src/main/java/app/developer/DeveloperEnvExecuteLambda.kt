/*
 * Reducer for a finished or running job: it stores the given Async, whatever its stage, as the
 * state's start-game result and changes nothing else.
 */
package app.developer

import com.airbnb.mvrx.Async
import com.meta.box.data.model.LocalApk
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

object DeveloperEnvExecuteLambda: (DeveloperEnvViewModelState, Async<LocalApk>) -> DeveloperEnvViewModelState {
    override fun invoke(state: DeveloperEnvViewModelState, value: Async<LocalApk>): DeveloperEnvViewModelState {
        return state.copy(startGameResult = value)
    }
}
