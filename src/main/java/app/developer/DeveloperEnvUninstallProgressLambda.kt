/*
 * Reducer that sets the state's message to a fixed uninstall-in-progress text and leaves all other
 * fields as they were.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

/**
 * 卸载中
 *
 */
object DeveloperEnvUninstallProgressLambda: (DeveloperEnvViewModelState) -> DeveloperEnvViewModelState {
    override fun invoke(state: DeveloperEnvViewModelState): DeveloperEnvViewModelState = state.copy(msg = "In Uninstall Game Progress")
}
