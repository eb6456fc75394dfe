package app.di2

import conversation.ConversationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConversationViewModelFactory : Function2<Scope, ParametersHolder, ConversationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConversationViewModel {
        // Each of the three arguments is resolved from the scope by type.
        return ConversationViewModel(p1.get(), p1.get(), p1.get())
    }
}
