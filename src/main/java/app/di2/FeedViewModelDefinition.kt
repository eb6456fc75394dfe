package app.di2

import app.dradetix.DradeTixMoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The one constructor dependency is resolved by type from the calling Koin scope.
 */
object FeedViewModelDefinition: Function2<Scope, ParametersHolder, DradeTixMoreViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DradeTixMoreViewModel {
        return DradeTixMoreViewModel(
            p1.get(),
        )
    }
}
