/*
 * Returns a new TabConfigViewModel with no dependencies on each invocation, using neither the
 * scope nor the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.home.config.TabConfigViewModel
import org.koin.core.scope.Scope

internal object ViewModelEmptyDefinition : Function2<Scope, ParametersHolder, TabConfigViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): TabConfigViewModel = TabConfigViewModel()
}
