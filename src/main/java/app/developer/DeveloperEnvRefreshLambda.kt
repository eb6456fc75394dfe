/*
 * Refresh handler that ignores the given state and has the view model apply
 * DeveloperEnvItemsLambda to rebuild the item list.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

/**
 * 刷新
 */
class DeveloperEnvRefreshLambda(private val viewModel: DeveloperEnvViewModel): (DeveloperEnvViewModelState) -> Unit {
    override fun invoke(state: DeveloperEnvViewModelState) {
        viewModel.updateState(DeveloperEnvItemsLambda(viewModel))
    }
}
