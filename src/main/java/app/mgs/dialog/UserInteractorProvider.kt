package app.mgs.dialog

import com.meta.box.data.interactor.AccountInteractor
import xx.KoinComponent
import xx.KoinScopeComponent

class UserInteractorProvider(private val koinComponent: KoinComponent) : () -> AccountInteractor {
    override fun invoke(): AccountInteractor {
        // Looks up the interactor on every call; nothing is cached here.
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.h() else koinComponent.getKoin().a.b_4
        return scope.a(null, AccountInteractor::class, null)
    }
}
