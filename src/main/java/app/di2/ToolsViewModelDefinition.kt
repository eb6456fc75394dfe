package app.di2

import app.account.AccountSwitchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two scope dependencies fill the constructor. Definition parameters passed through p2 are
 * ignored.
 */
object ToolsViewModelDefinition: Function2<Scope, ParametersHolder, AccountSwitchViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountSwitchViewModel {
        return AccountSwitchViewModel(
            p1.get(),
            p1.get(),
        )
    }
}
