/*
 * Fetches MgsInteractor from Koin on each call. It uses the component's own scope if the component
 * is a KoinScopeComponent, and otherwise the root scope of its Koin instance.
 */
package app.mgs.dialog

import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class MetaInteractorLazyGetter(
    private val koin: KoinComponent
) : () -> MgsInteractor {
    override fun invoke(): MgsInteractor {
        return (if (koin is KoinScopeComponent) koin.scope else koin.getKoin().scopeRegistry.rootScope)
            .get<MgsInteractor>()
    }
}
