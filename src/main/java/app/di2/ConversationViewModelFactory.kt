/*
 * Koin definition that builds a ConversationViewModel, resolving its three constructor arguments
 * from the scope by type and ignoring parameters.
 */
package app.di2

import conversation.ConversationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConversationViewModelFactory : Function2<Scope, ParametersHolder, ConversationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConversationViewModel {
        return ConversationViewModel(scope.get(), scope.get(), scope.get())
    }
}
