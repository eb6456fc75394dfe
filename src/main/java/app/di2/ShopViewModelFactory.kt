package app.di2

import app.home.game.HomeGameTabViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopViewModelFactory : Function2<Scope, ParametersHolder, HomeGameTabViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HomeGameTabViewModel {
        // Both constructor arguments are resolved from the scope by inferred type.
        return HomeGameTabViewModel(p1.get(), p1.get())
    }
}
