/*
 * Koin definition for GameDownloadFloatingBallInteractor; each of its three constructor arguments
 * is resolved from the scope by the type that constructor parameter declares.
 */
package app.di2

import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameDownloadFloatingBallInteractorDefinition : Function2<Scope, ParametersHolder, GameDownloadFloatingBallInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): GameDownloadFloatingBallInteractor {
        return GameDownloadFloatingBallInteractor(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
