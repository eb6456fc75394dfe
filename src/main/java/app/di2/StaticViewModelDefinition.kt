/*
 * Koin definition that returns a new EmptyViewModel on each invoke. There are no constructor
 * arguments, so scope and params are unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.ui.viewmodel.EmptyViewModel
import org.koin.core.scope.Scope

object StaticViewModelDefinition : Function2<Scope, ParametersHolder, EmptyViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EmptyViewModel {
        return EmptyViewModel(
        )
    }
}
