/*
 * Koin definition that builds a SelectCircleViewModel from one dependency the scope resolves by
 * constructor parameter type; parameters are unused.
 */
package app.di2

import app.community.draft.SelectCircleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectCircleViewModelFactory : Function2<Scope, ParametersHolder, SelectCircleViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SelectCircleViewModel {
        return SelectCircleViewModel(scope.get())
    }
}
