/*
 * Builds a FriendSearchViewModel around the MetaApiService resolved from the Koin scope. The
 * ParametersHolder is ignored, so any values passed at lookup are unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import friendsearch.FriendSearchViewModel
import org.koin.core.scope.Scope

object ViewModelRepositoryDefinition : Function2<Scope, ParametersHolder, FriendSearchViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): FriendSearchViewModel {
        return FriendSearchViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
