package app.developer

import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

/**
 * Reducer for a matching developer password (DevEnvUnlockAction): the lock goes off, so the page
 * shows its list (DeveloperEnvFragment hides the password box when needCheckPd is false). Built
 * from its caller and the state's needCheckPd.
 */
class UnlockSuccessState(
    private val model: DeveloperEnvViewModel,
) : (DeveloperEnvViewModelState) -> DeveloperEnvViewModelState {

    override fun invoke(state: DeveloperEnvViewModelState): DeveloperEnvViewModelState {
        return state.copy(needCheckPd = false)
    }
}
