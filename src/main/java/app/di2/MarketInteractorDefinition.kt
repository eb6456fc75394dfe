package app.di2

import com.meta.box.data.interactor.NetworkStatusMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The one dependency is resolved from the scope by type. params is ignored.
 */
object MarketInteractorDefinition: Function2<Scope, ParametersHolder, NetworkStatusMonitor> {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkStatusMonitor {
        return NetworkStatusMonitor(
            scope.get(),
        )
    }
}
