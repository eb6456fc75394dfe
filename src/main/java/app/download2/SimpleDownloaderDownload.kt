package app.download2

import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspending form of [SimpleDownloader.startDownload]: returns once the file is saved and throws
 * when the download fails. Its caller SplashDownloader.downloadWithCallbacks
 * logs success after it returns and relies on a failed download throwing (so the stored url stays
 * cleared and the next config retries).
 */
suspend fun SimpleDownloader.download(file: File, url: String) {
    suspendCancellableCoroutine<Unit> { cont ->
        startDownload(file, url) { success ->
            if (!cont.isActive) return@startDownload
            if (success) {
                cont.resume(Unit)
            } else {
                cont.resumeWithException(IOException("download failed: $url"))
            }
        }
    }
}
