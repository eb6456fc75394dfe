/*
 * Internal Koin definition that builds a GamesFeedViewModel from a MetaApiService, a
 * HomeDataSource and a SolreRixInteractor, resolved from the calling scope in that order; being
 * internal, it can be referenced only inside its own Kotlin module.
 */
package app.di2

import app.data.api.MetaApiService
import app.home.HomeDataSource
import com.meta.box.data.interactor.SolreRixInteractor
import floatingball.exit.games.GamesFeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GamesFeedViewModelDefinition : (Scope, ParametersHolder) -> GamesFeedViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GamesFeedViewModel =
        GamesFeedViewModel(
            scope.get<MetaApiService>(null, null),
            scope.get<HomeDataSource>(null, null),
            scope.get<SolreRixInteractor>(null, null),
        )

}
