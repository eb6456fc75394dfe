package app.di2

import api.MainApiService
import friend.played.PlayedGameViewModel
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new PlayedGameViewModel whose only dependency is the scope's MainApiService.
 */
object RepositoryViewModelDefinition : Function2<KoinScope, a_2, PlayedGameViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): PlayedGameViewModel {
        return PlayedGameViewModel(
            mainApiService = scope.get<MainApiService>(),
        )
    }
}
