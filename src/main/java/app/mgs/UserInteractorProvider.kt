/*
 * Supplies an MgsInteractor on demand, from the component's Koin scope if it has one, otherwise
 * from the root scope.
 */
package app.mgs

import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class UserInteractorProvider(private val koin: KoinComponent) : () -> MgsInteractor {
    override fun invoke(): MgsInteractor {
        return ((koin as? KoinScopeComponent)?.scope
            ?: koin.getKoin().scopeRegistry.rootScope)
            .get<MgsInteractor>()
    }
}
