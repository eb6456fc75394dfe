package app.di2

import app.chat2.ConversationViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds ConversationViewModel from the scope's MetaApiService; the second argument is ignored.
 */
object ViewModelHomeDefinition : Function2<Scope, fy.a_2, ConversationViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): ConversationViewModel {
        return ConversationViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
