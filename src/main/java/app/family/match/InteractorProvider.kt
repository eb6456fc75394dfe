/*
 * Looks up the interactor in the root scope of the globally held Koin application.
 */
package app.family.match

import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.function.metaverse.KoinHolder

/**
 * Resolves the [RalviLiaInteractor] from the global Koin container.
 */
object InteractorProvider : () -> RalviLiaInteractor {
    override fun invoke(): RalviLiaInteractor {
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        return koinApplication.koin.scopeRegistry.rootScope.get(RalviLiaInteractor::class)
    }
}
