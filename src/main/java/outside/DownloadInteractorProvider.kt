package outside

import com.meta.box.data.interactor.DownloadInteractor
import com.meta.box.function.metaverse.MyGameInfoSaver

private object DownloadInteractorProvider : () -> DownloadInteractor {

    override fun invoke(): DownloadInteractor {
        // Throws IllegalStateException if called before MyGameInfoSaver.koinApplication is set.
        val koinApplication = MyGameInfoSaver.koinApplication
            ?: error("KoinApplication has not been started")
        return koinApplication.koin.get()
    }
}
