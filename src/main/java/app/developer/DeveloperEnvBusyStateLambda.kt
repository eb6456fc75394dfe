package app.developer

import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

/**
 * Reducer for a launch request while a launch is still Loading (DeveloperEnvUninstallLambda):
 * only msg changes. Built after DeveloperEnvUninstallProgressLambda, its twin for uninstalls.
 */
object DeveloperEnvBusyStateLambda : (DeveloperEnvViewModelState) -> DeveloperEnvViewModelState {
    override fun invoke(state: DeveloperEnvViewModelState): DeveloperEnvViewModelState =
        state.copy(msg = "In Launch Game Progress")
}
