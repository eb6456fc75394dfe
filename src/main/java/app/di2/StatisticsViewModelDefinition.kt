/*
 * Koin definition that creates a MyGameEditViewModel with no constructor arguments, ignoring the
 * scope and the parameters.
 */
package app.di2

import app.mygame.MyGameEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val StatisticsViewModelDefinition: (Scope, ParametersHolder) -> MyGameEditViewModel =
    { `$this$viewModel`: Scope, it: ParametersHolder ->
        MyGameEditViewModel()
    }
