package app.developer

import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState
import m0.b

/**
 * Stores the executed action as uninstallResult, replacing any earlier value.
 */
object DeveloperEnvExecuteReducer : Function2<DeveloperEnvViewModelState,
        b,
        DeveloperEnvViewModelState> {
    override fun invoke(
        old: DeveloperEnvViewModelState,
        action: b
    ): DeveloperEnvViewModelState {
        return old.copy(uninstallResult = action)
    }

}
