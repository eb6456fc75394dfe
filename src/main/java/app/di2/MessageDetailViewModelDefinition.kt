package app.di2

import conversation.MessageDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the system message detail page's model from the scope's SystemMessageRepository.
 */
object MessageDetailViewModelDefinition : Function2<Scope, ParametersHolder, MessageDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageDetailViewModel {
        return MessageDetailViewModel(scope.get())
    }
}
