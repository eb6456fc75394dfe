package app.di2

import conversation.ConversationViewModel
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

object ConversationViewModelFactory : Function2<Scope, DefinitionParameters, ConversationViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ConversationViewModel {
        // Each of the three arguments is resolved from the scope by type.
        return ConversationViewModel(p1.get(), p1.get(), p1.get())
    }
}
