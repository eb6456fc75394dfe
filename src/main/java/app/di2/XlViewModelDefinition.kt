/*
 * Koin definition that returns a new DevPandoraToggleViewModel; its constructor takes no
 * arguments, so nothing is resolved from the scope.
 */
package app.di2

import app.developer.DevPandoraToggleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object XlViewModelDefinition : (Scope, ParametersHolder) -> DevPandoraToggleViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DevPandoraToggleViewModel {
        return DevPandoraToggleViewModel()
    }
}
