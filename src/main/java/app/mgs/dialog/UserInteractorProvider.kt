/*
 * Resolves AccountInteractor from Koin on each call. It takes it from the component's own scope
 * when the component is a KoinScopeComponent, and from the root scope otherwise.
 */
package app.mgs.dialog

import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class UserInteractorProvider(private val koinComponent: KoinComponent) : () -> AccountInteractor {
    override fun invoke(): AccountInteractor {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get(AccountInteractor::class)
    }
}
