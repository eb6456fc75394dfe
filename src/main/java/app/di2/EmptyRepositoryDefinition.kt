/*
 * Koin definition that constructs a fresh PopupCounter with no arguments and ignores both lambda
 * inputs.
 */
package app.di2

import app.zalsarex.PopupCounter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EmptyRepositoryDefinition: (Scope, ParametersHolder) -> PopupCounter =
    { koinScope, definitionParameters ->
        PopupCounter()
    }
