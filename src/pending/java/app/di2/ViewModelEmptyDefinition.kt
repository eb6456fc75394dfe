package app.di2

import app.home.config.TabConfigViewModel
import org.koin.core.scope.Scope

/**
 * TabConfigViewModel takes no dependencies, so the scope and argument are unused.
 */
internal object ViewModelEmptyDefinition : Function2<Scope, fy.a_2, TabConfigViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): TabConfigViewModel = TabConfigViewModel()
}
