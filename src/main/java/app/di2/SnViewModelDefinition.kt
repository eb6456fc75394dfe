/*
 * Koin definition that creates a FloatingBallViewModel, with its one constructor argument resolved
 * from the scope by parameter type.
 */
package app.di2

import floatball2.FloatingBallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SnViewModelDefinition : (Scope, ParametersHolder) -> FloatingBallViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FloatingBallViewModel {
        return FloatingBallViewModel(scope.get())
    }
}
