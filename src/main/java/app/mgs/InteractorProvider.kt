/*
 * Resolves an MgsInteractor from Koin on each call, using the owner's scope if it is a scope
 * component and the root scope otherwise.
 */
package app.mgs

import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * 交互器提供者
 */
class InteractorProvider(
    private val koinOwner: KoinComponent,
) : Function0<MgsInteractor> {
    override fun invoke(): MgsInteractor {
        return (if (koinOwner is KoinScopeComponent) {
            koinOwner.scope
        } else {
            koinOwner.getKoin().scopeRegistry.rootScope
        }).get(MgsInteractor::class, null, null)
    }
}
