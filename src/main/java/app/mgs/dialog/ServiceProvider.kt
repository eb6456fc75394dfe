package app.mgs.dialog

import com.meta.box.data.interactor.MgsInteractor
import xx.KoinComponent
import xx.KoinScopeComponent

internal class ServiceProvider(private val koinComponent: KoinComponent) : () -> MgsInteractor {
    override fun invoke(): MgsInteractor {
        // Looks up the interactor on every call; nothing is cached here.
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.h() else koinComponent.getKoin().a.b_4
        return scope.a(null, MgsInteractor::class, null)
    }
}
