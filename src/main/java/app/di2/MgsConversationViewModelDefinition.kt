/*
 * Returns a fresh MgsConversationViewModel built with no dependencies, so neither the scope nor
 * the parameters are used.
 */
package app.di2

import com.meta.box.ui.mgs.expand.MgsConversationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MgsConversationViewModelDefinition : Function2<Scope, ParametersHolder, MgsConversationViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MgsConversationViewModel {
        return MgsConversationViewModel()
    }
}
