package app.di2

import app.data.api.MetaApiService
import friend.played.PlayedGameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new PlayedGameViewModel whose only dependency is the scope's MetaApiService.
 */
object RepositoryViewModelDefinition : Function2<Scope, ParametersHolder, PlayedGameViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayedGameViewModel {
        return PlayedGameViewModel(
            metaRepository = scope.get<MetaApiService>(),
        )
    }
}
