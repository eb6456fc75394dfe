/*
 * Koin definition that creates a PrireNixMoreViewModel, with its one constructor argument resolved
 * from the scope by parameter type.
 */
package app.di2

import app.ui.talvolor.PrireNixMoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KnViewModelDefinition : (Scope, ParametersHolder) -> PrireNixMoreViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PrireNixMoreViewModel {
        return PrireNixMoreViewModel(scope.get())
    }

}
