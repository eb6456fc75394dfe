/*
 * Supplies the MgsInteractor from the Koin container on each call, and throws
 * IllegalStateException if Koin has not started.
 */
package app.mgs.floatmessage

import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.function.metaverse.KoinHolder

object InteractorProvider:() -> MgsInteractor{
    override fun invoke(): MgsInteractor {
        return (KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")).koin.get()
    }

}
