package app.mgs.dialog

import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Looks up MgsInteractor on each call, not once.
 */
class KoinInteractorProvider(private val koinComponent: KoinComponent) :
    Function0<MgsInteractor> {
    override fun invoke(): MgsInteractor {
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val scope = when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }
        // Koin throws here if no MgsInteractor is defined in that scope.
        return scope.get<MgsInteractor>()
    }
}
