/*
 * Supplies a GarvoBexViewModel, resolving its one constructor argument from the calling Koin
 * scope.
 */
package app.di2

import garvobex.GarvoBexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SettingsViewModelDefinition2: (Scope, ParametersHolder) -> GarvoBexViewModel =
    { koinScope, definitionParameters ->
        GarvoBexViewModel(koinScope.get())
    }
