/*
 * Gives Koin a factory lambda that builds a UgcSearchViewModel with no injected dependencies; both
 * lambda inputs go unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.search.ugc.UgcSearchViewModel

internal val AboutViewModelDefinition: (Scope, ParametersHolder) -> UgcSearchViewModel =
    { `$this$viewModel`: Scope, it: ParametersHolder ->
        UgcSearchViewModel()
    }
