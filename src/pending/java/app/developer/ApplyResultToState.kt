package app.developer

import async.UiAction
import com.meta.box.data.model.LocalApk
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

/**
 * Stores every install outcome, Loading and Fail included, as installedResult.
 */
internal object ApplyResultToState : Function2<DeveloperEnvViewModelState, UiAction<LocalApk>, DeveloperEnvViewModelState> {
    override fun invoke(
        state: DeveloperEnvViewModelState,
        result: UiAction<LocalApk>
    ): DeveloperEnvViewModelState {
        return state.copy(installedResult = result)
    }

}
