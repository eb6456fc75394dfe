/*
 * Koin definition that creates CircleMultiGameViewModel; both constructor arguments are resolved
 * from the scope by their declared parameter types.
 */
package app.di2

import evretro.CircleMultiGameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CircleMultiGameViewModelDefinition : Function2<Scope, ParametersHolder, CircleMultiGameViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): CircleMultiGameViewModel {
        return CircleMultiGameViewModel(KoinScope.get(), KoinScope.get())
    }
}
