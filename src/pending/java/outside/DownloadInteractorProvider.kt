package outside

import com.meta.box.data.interactor.DownloadInteractor
import com.meta.box.function.metaverse.KoinHolder

private object DownloadInteractorProvider : () -> DownloadInteractor {

    override fun invoke(): DownloadInteractor {
        // Throws IllegalStateException if called before KoinHolder.koinApplication is set.
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        return koinApplication.koin.get()
    }
}
