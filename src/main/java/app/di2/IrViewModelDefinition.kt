/*
 * Koin definition for SolreRixMultiGameViewModel that passes repository and
 * uniGameStatusInteractor by name, each taken from the scope by its declared parameter type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import solrerix.SolreRixMultiGameViewModel

internal object IrViewModelDefinition : (Scope, ParametersHolder) -> SolreRixMultiGameViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SolreRixMultiGameViewModel {
        return SolreRixMultiGameViewModel(repository = scope.get(), uniGameStatusInteractor = scope.get())
    }

}
