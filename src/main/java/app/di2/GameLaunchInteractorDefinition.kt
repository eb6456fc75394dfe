package app.di2

import org.koin.android.ext.koin.androidApplication
import app.data.api.MetaApiService
import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.GameLaunchInteractor
import org.koin.core.scope.Scope

/**
 * Builds a new GameLaunchInteractor from MetaApiService and the scope's application; params is
 * unused.
 */
object GameLaunchInteractorDefinition : Function2<Scope, ParametersHolder, GameLaunchInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): GameLaunchInteractor {
        return GameLaunchInteractor(
            repository = scope.get<MetaApiService>(),
            context = scope.androidApplication(),
        )
    }
}
