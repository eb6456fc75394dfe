/*
 * Resolves a SubscribedGamePreloader from the given Koin scope, doing a fresh lookup on each
 * invoke.
 */
package app.choice

import com.meta.box.data.interactor.SubscribedGamePreloader
import org.koin.core.scope.Scope

internal class ServiceProvider(private val koinScope: Scope) : Function0<SubscribedGamePreloader> {
    override fun invoke(): SubscribedGamePreloader = this.koinScope.get(SubscribedGamePreloader::class)
}
