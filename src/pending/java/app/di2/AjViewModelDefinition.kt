package app.di2

import app.account.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AjViewModelDefinition : (Scope, ParametersHolder) -> AccountViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): AccountViewModel {
        // Both arguments are resolved by their declared types; injection parameters go unused.
        return AccountViewModel(scope.get(), scope.get())
    }
}
