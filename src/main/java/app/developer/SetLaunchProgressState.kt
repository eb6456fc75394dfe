/*
 * Reducer that sets only the state's message to the launch-in-progress text and copies all other
 * fields.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

private object SetLaunchProgressState : Function1<DeveloperEnvViewModelState, DeveloperEnvViewModelState> {
    override fun invoke(state: DeveloperEnvViewModelState): DeveloperEnvViewModelState {
        return state.copy(msg = "In Launch Game Progress")
    }
}
