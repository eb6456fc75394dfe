/*
 * Supplies an AccountInteractor on demand, from the component's own Koin scope when it is a
 * KoinScopeComponent, otherwise from Koin's root scope.
 */
package app.mgs

import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AccountInteractorProvider(private val koin: KoinComponent) : () -> AccountInteractor {
    override fun invoke(): AccountInteractor {
        return ((koin as? KoinScopeComponent)?.scope
            ?: koin.getKoin().scopeRegistry.rootScope)
            .get<AccountInteractor>()
    }
}
