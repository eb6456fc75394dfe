/*
 * Resolves a ConversationInteractor from Koin on each call, using the owner's own scope when it
 * has one and the root scope otherwise.
 */
package app.mgs

import com.meta.box.data.interactor.ConversationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * 会话交互器提供者
 */
class ConversationInteractorProvider(
    private val koinOwner: KoinComponent,
) : Function0<ConversationInteractor> {
    override fun invoke(): ConversationInteractor {
        return (if (koinOwner is KoinScopeComponent) {
            koinOwner.scope
        } else {
            koinOwner.getKoin().scopeRegistry.rootScope
        }).get(ConversationInteractor::class, null, null)
    }
}
