package app.di2

import app.talvolor.TalvoLorMoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its one dependency comes from the scope, resolved by the constructor's parameter type.
 */
internal val TalvoLorMoreViewModelDefinition: (Scope, ParametersHolder) -> TalvoLorMoreViewModel =
    { koinScope, definitionParameters ->
        TalvoLorMoreViewModel(koinScope.get())
    }
