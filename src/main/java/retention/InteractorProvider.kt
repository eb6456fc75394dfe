package retention

import com.meta.box.data.interactor.PayInteractor
import com.meta.box.function.metaverse.KoinHolder

/**
 * A function object so it can be passed to lazy(). It reads PayInteractor from the Koin
 * application kept on KoinHolder.
 */
object InteractorProvider : () -> PayInteractor {
    override fun invoke(): PayInteractor {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        return koinApplication.koin.get()
    }
}
