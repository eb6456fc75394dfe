/*
 * Supplies the TTaiInteractor from the global Koin instance, used as a lazy initializer; it throws
 * IllegalStateException when Koin has not been started.
 */
package app.metaverse

import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.function.metaverse.KoinHolder

object HelpPayInteractorProvider : Function0<TTaiInteractor> {
    override fun invoke(): TTaiInteractor {
        val koin = KoinHolder.koin
            ?: throw IllegalStateException("KoinApplication has not been started")
        return koin.get<TTaiInteractor>()
    }
}
