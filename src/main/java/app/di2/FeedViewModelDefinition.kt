/*
 * Koin definition that builds a DradeTixMoreViewModel from one dependency resolved by type from
 * the scope. The params are unused.
 */
package app.di2

import app.dradetix.DradeTixMoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedViewModelDefinition: Function2<Scope, ParametersHolder, DradeTixMoreViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DradeTixMoreViewModel {
        return DradeTixMoreViewModel(
            scope.get(),
        )
    }
}
