/*
 * Koin definition producing a HomeGameTabViewModel from two dependencies the scope resolves by
 * type; parameters are unused.
 */
package app.di2

import app.home.game.HomeGameTabViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopViewModelFactory : Function2<Scope, ParametersHolder, HomeGameTabViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeGameTabViewModel {
        return HomeGameTabViewModel(scope.get(), scope.get())
    }
}
