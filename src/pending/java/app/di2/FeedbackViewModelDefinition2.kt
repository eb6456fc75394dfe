package app.di2

import app.gamelabel.GameLabelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The one constructor dependency is resolved by type from the scope.
 */
internal val FeedbackViewModelDefinition2: (Scope, ParametersHolder) -> GameLabelViewModel =
    { koinScope, definitionParameters ->
        GameLabelViewModel(koinScope.get())
    }
