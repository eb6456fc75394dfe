package app.di2

import app.home.game.HomeGameTabViewModel
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

object ShopViewModelFactory : Function2<Scope, DefinitionParameters, HomeGameTabViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HomeGameTabViewModel {
        // Both constructor arguments are resolved from the scope by inferred type.
        return HomeGameTabViewModel(p1.get(), p1.get())
    }
}
