/*
 * Wires a GameDetailInOutViewModel from nine scope lookups, each typed by inference from its
 * constructor position.
 */
package app.di2

import app.gamedetail.inout.GameDetailInOutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MainViewModelDefinition: (Scope, ParametersHolder) -> GameDetailInOutViewModel =
    { koinScope, definitionParameters ->
        GameDetailInOutViewModel(
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get(),
            koinScope.get()
        )
    }
