package app.di2

import app.quamenix.QuameNixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each p1.get() resolves one constructor argument from the scope by its parameter type. Argument
 * order follows the constructor.
 */
object QuameNixViewModelDefinition: Function2<Scope, ParametersHolder, QuameNixViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): QuameNixViewModel {
        return QuameNixViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
        )
    }
}
