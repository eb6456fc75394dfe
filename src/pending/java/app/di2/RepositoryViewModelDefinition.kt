package app.di2

import api.MainApiService
import friend.played.PlayedGameViewModel
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new PlayedGameViewModel whose only dependency is the scope's MainApiService.
 */
object RepositoryViewModelDefinition : Function2<KoinScope, ParametersHolder, PlayedGameViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): PlayedGameViewModel {
        return PlayedGameViewModel(
            mainApiService = scope.get<MainApiService>(),
        )
    }
}
