/*
 * Koin definition for PeriodicRefresher; scope-resolved dependencies fill the first, third, fourth
 * and fifth constructor slots around a coroutine scope created here.
 */
package app.di2

import app.repository.PeriodicRefresher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PeriodicRefresherDefinition : Function2<Scope, ParametersHolder, PeriodicRefresher> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): PeriodicRefresher {
        // A new IO-dispatched scope is made on each call; AppModules binds this as a single, so it
        // is built once per Koin container.
        val scope = CoroutineScope(Dispatchers.IO)
        return PeriodicRefresher(
            KoinScope.get(),
            scope,
            KoinScope.get(),
            KoinScope.get(),
            KoinScope.get()
        )
    }
}
