/*
 * Builds an AllGameLabelViewModel; its single argument is resolved from the scope by the
 * constructor parameter's type.
 */
package app.di2

import gamelabel.AllGameLabelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FeedbackViewModelDefinition2: (Scope, ParametersHolder) -> AllGameLabelViewModel =
    { koinScope, definitionParameters ->
        AllGameLabelViewModel(koinScope.get())
    }
