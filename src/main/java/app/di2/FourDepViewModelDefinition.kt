package app.di2

import app.tellevio.TelleVioViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FourDepViewModelDefinition : Function2<Scope, ParametersHolder, TelleVioViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): TelleVioViewModel {
        // Builds TelleVioViewModel; its four dependencies come from this scope by type.
        return TelleVioViewModel(KoinScope.get(), KoinScope.get(), KoinScope.get(), KoinScope.get())
    }
}
