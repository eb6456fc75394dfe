/*
 * Looks up the EmulatorGameInteractor from Koin on every call, throwing IllegalStateException when
 * the Koin application has not started.
 */
package app.download2

import com.meta.box.data.interactor.EmulatorGameInteractor
import com.meta.box.function.metaverse.KoinHolder

object GameInteractorGetter : () -> EmulatorGameInteractor {
    override fun invoke(): EmulatorGameInteractor {
        return KoinHolder.koinApplication?.koin?.get<EmulatorGameInteractor>() ?: error("KoinApplication has not been started")
    }
}
