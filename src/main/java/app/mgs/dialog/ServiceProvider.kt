/*
 * Resolves MgsInteractor from Koin on each call. It uses the component's own scope when the
 * component is a KoinScopeComponent and falls back to the root scope otherwise.
 */
package app.mgs.dialog

import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ServiceProvider(private val koinComponent: KoinComponent) : () -> MgsInteractor {
    override fun invoke(): MgsInteractor {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get(MgsInteractor::class)
    }
}
