/*
 * Koin definition that creates a HomeSolreRixViewModel, resolving its one constructor argument
 * from the scope by type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import home.solrerix.HomeSolreRixViewModel
import org.koin.core.scope.Scope

object HomeSolreRixViewModelDefinition : Function2<Scope, ParametersHolder, HomeSolreRixViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeSolreRixViewModel {
        return HomeSolreRixViewModel(scope.get())
    }
}
