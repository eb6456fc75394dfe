package app.di2

import app.quamenix.QuameNixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * QuameNixViewModel takes no dependencies; every call returns a new instance. It is shared through
 * the activity, so the screens that ask for it from there get the same one.
 */
object QuameNixViewModelDefinition: Function2<Scope, ParametersHolder, QuameNixViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): QuameNixViewModel {
        return QuameNixViewModel()
    }
}
