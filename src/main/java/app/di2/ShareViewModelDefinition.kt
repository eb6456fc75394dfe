/*
 * Builds a MelderexHomeViewModel with one dependency looked up in the scope by the parameter's
 * type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import melderex.MelderexHomeViewModel

internal val ShareViewModelDefinition: (Scope, ParametersHolder) -> MelderexHomeViewModel =
    { koinScope, definitionParameters ->
        MelderexHomeViewModel(koinScope.get())
    }
