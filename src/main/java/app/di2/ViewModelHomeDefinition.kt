/*
 * Builds a ConversationViewModel from the MetaApiService resolved in the given Koin scope,
 * returning a new instance per call and ignoring parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.chat2.ConversationViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object ViewModelHomeDefinition : Function2<Scope, ParametersHolder, ConversationViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ConversationViewModel {
        return ConversationViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
