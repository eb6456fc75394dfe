package app.di2

import com.meta.box.ui.mgs.expand.MgsConversationViewModel
import app.di.params.ParametersHolder
import iy.Scope

/**
 * Takes no dependencies, so every call returns a new MgsConversationViewModel.
 */
object MgsConversationViewModelDefinition : Function2<Scope, ParametersHolder, MgsConversationViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MgsConversationViewModel {
        return MgsConversationViewModel()
    }
}
