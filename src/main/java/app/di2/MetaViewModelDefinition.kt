package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import room.warning.MetaViewModel

/**
 * The single dependency is looked up by type in the Koin scope.
 */
internal val MetaViewModelDefinition: (Scope, ParametersHolder) -> MetaViewModel =
    { koinScope, definitionParameters ->
        MetaViewModel(koinScope.get())
    }
