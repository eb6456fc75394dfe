/*
 * Looks up the UniGameStatusInteractor from Koin on every call, throwing IllegalStateException
 * when the Koin application has not started.
 */
package app.download2

import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.function.metaverse.KoinHolder

object RcInteractorGetter : () -> UniGameStatusInteractor {
    override fun invoke(): UniGameStatusInteractor {
        return KoinHolder.koinApplication?.koin?.get<UniGameStatusInteractor>() ?: error("KoinApplication has not been started")
    }
}
