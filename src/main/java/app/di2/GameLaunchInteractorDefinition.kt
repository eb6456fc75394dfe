package app.di2

import appcontext.getApplication
import api.MainApiService
import app.di.params.a_2
import com.meta.box.data.interactor.GameLaunchInteractor
import injection.KoinScope

/**
 * Builds a new GameLaunchInteractor from MainApiService and the scope's application; params is
 * unused.
 */
object GameLaunchInteractorDefinition : Function2<KoinScope, a_2, GameLaunchInteractor> {
    override fun invoke(scope: KoinScope, params: a_2): GameLaunchInteractor {
        return GameLaunchInteractor(
            mainApi = scope.get<MainApiService>(),
            application = scope.getApplication(),
        )
    }
}
