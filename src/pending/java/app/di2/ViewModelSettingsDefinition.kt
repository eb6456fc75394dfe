package app.di2

import mirevo.RecentGamesViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds RecentGamesViewModel from the scope's MetaApiService; the second argument is ignored.
 */
object ViewModelSettingsDefinition : Function2<Scope, fy.a_2, RecentGamesViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): RecentGamesViewModel {
        return RecentGamesViewModel(
            scope.get<MetaApiService>(),
        )
    }
}
