package app.di2

import appcontext.getApplication
import api.MainApiService
import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.GameLaunchInteractor
import injection.KoinScope

/**
 * Builds a new GameLaunchInteractor from MainApiService and the scope's application; params is
 * unused.
 */
object GameLaunchInteractorDefinition : Function2<KoinScope, ParametersHolder, GameLaunchInteractor> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): GameLaunchInteractor {
        return GameLaunchInteractor(
            mainApi = scope.get<MainApiService>(),
            application = scope.getApplication(),
        )
    }
}
