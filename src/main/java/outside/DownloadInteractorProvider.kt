/*
 * Resolves the GameDownloaderInteractor from KoinHolder's Koin container; each call performs a
 * fresh Koin lookup, and nothing is stored in this object between calls.
 */
package outside

import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.function.metaverse.KoinHolder

internal object DownloadInteractorProvider : () -> GameDownloaderInteractor {

    override fun invoke(): GameDownloaderInteractor {
        // Throws IllegalStateException if called before KoinHolder.koinApplication is set.
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        return koinApplication.koin.get()
    }
}
