package app.di2

import app.login.LoginConfirmViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The one constructor dependency is resolved by type. Parameters passed via p2 go unused.
 */
object FeedbackViewModelDefinition: Function2<Scope, ParametersHolder, LoginConfirmViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginConfirmViewModel {
        return LoginConfirmViewModel(
            p1.get(),
        )
    }
}
