/*
 * Koin definition that creates a GameWelfareViewModel, resolving its one constructor argument from
 * the scope by type.
 */
package app.di2

import app.welfare.args.GameWelfareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameWelfareViewModelDefinition : Function2<Scope, ParametersHolder, GameWelfareViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GameWelfareViewModel {
        return GameWelfareViewModel(scope.get())
    }
}
