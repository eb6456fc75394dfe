/*
 * Resolves an AccountInteractor from Koin, using the component's own scope when it is a
 * KoinScopeComponent and the root scope otherwise.
 */
package app.mgs.dialog

import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class UserInteractorProvider2(private val component: KoinComponent) : Function0<AccountInteractor> {
    override fun invoke(): AccountInteractor {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<AccountInteractor>()
    }
}
