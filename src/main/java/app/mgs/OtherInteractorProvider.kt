/*
 * Supplies a FriendInteractor on demand, from the component's own Koin scope when it is a
 * KoinScopeComponent, otherwise from the root scope.
 */
package app.mgs

import com.meta.box.data.interactor.FriendInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class OtherInteractorProvider(private val koin: KoinComponent) : () -> FriendInteractor {
    override fun invoke(): FriendInteractor {
        return ((koin as? KoinScopeComponent)?.scope
            ?: koin.getKoin().scopeRegistry.rootScope)
            .get<FriendInteractor>()
    }
}
