package app.di2

import app.login.LoginConfirmViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The one constructor dependency is resolved by type. Parameters passed via params go unused.
 */
object FeedbackViewModelDefinition: Function2<Scope, ParametersHolder, LoginConfirmViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginConfirmViewModel {
        return LoginConfirmViewModel(
            scope.get(),
        )
    }
}
