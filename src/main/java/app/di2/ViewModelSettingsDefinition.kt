/*
 * Builds a RecentGamesViewModel, from package mirevo, out of the MetaApiService that the given
 * Koin scope resolves. Parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import mirevo.RecentGamesViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object ViewModelSettingsDefinition : Function2<Scope, ParametersHolder, RecentGamesViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RecentGamesViewModel {
        return RecentGamesViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
