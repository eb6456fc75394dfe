package app.di2

import evretro.CircleMultiGameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CircleMultiGameViewModelDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): Any {
        // Both constructor arguments are resolved from the Koin scope by inferred type.
        return CircleMultiGameViewModel(KoinScope.get(), KoinScope.get())
    }
}
