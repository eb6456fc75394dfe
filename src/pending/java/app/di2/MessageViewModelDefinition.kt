package app.di2

import conversation.MessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new MessageViewModel from one dependency in the scope.
 */
class MessageViewModelDefinition : Function2<Scope, ParametersHolder, MessageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageViewModel {
        return MessageViewModel(scope.get())
    }
}
