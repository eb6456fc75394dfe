/*
 * Koin definition that creates PrinoRaViewModel from one scope-resolved dependency, ignoring
 * definition parameters.
 */
package app.di2

import app.prinora.PrinoRaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrinoRaViewModelDefinition : Function2<Scope, ParametersHolder, PrinoRaViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): PrinoRaViewModel {
        return PrinoRaViewModel(KoinScope.get())
    }
}
