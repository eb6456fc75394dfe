package app.choice

import com.meta.box.data.interactor.SubscribedGamePreloader
import iy.h_2

internal class ServiceProvider(private val koinScope: h_2) : Function0<SubscribedGamePreloader> {
    /**
     * Looks up SubscribedGamePreloader by class in the given scope on every call.
     */
    override fun invoke(): SubscribedGamePreloader = this.koinScope.a(null, SubscribedGamePreloader::class, null)
}
