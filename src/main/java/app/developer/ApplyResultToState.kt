/*
 * Reducer that stores an install attempt's async result in installedResult of the developer screen
 * state and keeps every other field unchanged.
 */
package app.developer

import com.airbnb.mvrx.Async
import com.meta.box.data.model.LocalApk
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

internal object ApplyResultToState : Function2<DeveloperEnvViewModelState, Async<LocalApk>, DeveloperEnvViewModelState> {
    override fun invoke(
        state: DeveloperEnvViewModelState,
        result: Async<LocalApk>
    ): DeveloperEnvViewModelState {
        return state.copy(installedResult = result)
    }

}
