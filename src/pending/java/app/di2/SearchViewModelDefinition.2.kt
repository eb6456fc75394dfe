package app.di2

import app.quamenix.QuameNixViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each p1.get() resolves one constructor argument from the scope by its parameter type. Argument
 * order follows the constructor.
 */
object SearchViewModelDefinition: Function2<Scope, ParametersHolder, QuameNixViewModel2> {
    override fun invoke(p1: Scope, p2: ParametersHolder): QuameNixViewModel2 {
        return QuameNixViewModel2(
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
