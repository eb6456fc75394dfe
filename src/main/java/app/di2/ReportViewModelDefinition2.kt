/*
 * Koin definition producing a GameUserBannedViewModel from a single dependency inferred from its
 * constructor parameter.
 */
package app.di2

import app.floatball.GameUserBannedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ReportViewModelDefinition2: (Scope, ParametersHolder) -> GameUserBannedViewModel =
    { koinScope, definitionParameters ->
        GameUserBannedViewModel(koinScope.get())
    }
