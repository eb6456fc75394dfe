package app.di2

import com.meta.box.data.interactor.NetworkStatusMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The one dependency is resolved from the scope by type. p2 is ignored.
 */
object MarketInteractorDefinition: Function2<Scope, ParametersHolder, NetworkStatusMonitor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NetworkStatusMonitor {
        return NetworkStatusMonitor(
            p1.get(),
        )
    }
}
