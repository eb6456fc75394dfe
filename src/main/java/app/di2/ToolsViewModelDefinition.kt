package app.di2

import app.account.AccountSwitchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two scope dependencies fill the constructor. Definition parameters passed through params are
 * ignored.
 */
object ToolsViewModelDefinition: Function2<Scope, ParametersHolder, AccountSwitchViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountSwitchViewModel {
        return AccountSwitchViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
