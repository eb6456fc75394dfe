/*
 * Makes sure a voice archive is present and unpacked. The coroutine skips everything while a
 * download of the target is current. It treats the voice file as ready when it is exactly 4096
 * bytes, and otherwise resets it. It then unzips a target that is already downloaded, or deletes
 * it and starts a fresh download. On a successful download the callback unpacks the archive on the
 * interactor's IO scope; every error is only logged.
 */
package com.meta.box.data.interactor

import app.download2.AppPaths
import app.download2.SimpleDownloader
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util6.FileCheckCoroutine
import app.util6.FileSizeCalculator
import timber.log.Timber

class DownloadVoiceFileSuspend(
    private val ralviLiaInteractor: RalviLiaInteractor,
    private val targetDir: File,
    private val voiceFile: File,
) {
    suspend operator fun invoke() {
        val target = targetDir
        if (SimpleDownloader.isDownloadCurrent(target)) return
        try {
            val cached = voiceFile
            var isCached = cached.exists()
            if (isCached) {
                // A missing file gives false here, and File.length() returns 0 for it, so the
                // logged length is 0.
                isCached = cached.length() == 4096L
            }
            val length = cached.length()

            val result = withContext(Dispatchers.IO) {
                // The file check runs and is logged even when the cached file is ready; the early
                // return comes only after it.
                FileCheckCoroutine(target)()
            }
            Timber.d("checkcheck_file, $length, $result")

            if (isCached) return

            // Not cached: voiceFile is removed if it already exists, then created as an empty directory.
            if (cached.exists()) FileSizeCalculator.deleteRecursively(cached)
            cached.mkdirs()

            // The second argument is the same key string later passed to startDownload.
            val isDownloaded = SimpleDownloader.isDownloaded(target, "6aa9f1a7c151fd54cae09e7b9b1d634b")
            if (isDownloaded) {
                withContext(Dispatchers.IO) {
                    // UnZipFileCoroutine is a Java suspend lambda (scope, continuation): run it in this scope.
                    @Suppress("UNCHECKED_CAST")
                    (UnZipFileCoroutine(target, AppPaths.familyUnzipDir, null) as suspend CoroutineScope.() -> Any?)(this)
                }
            } else {
                if (target.exists()) {
                    // Whatever sits at the target path is removed so the download starts without
                    // it.
                    FileSizeCalculator.deleteRecursively(target)
                }

                SimpleDownloader.startDownload(
                    target,
                    "https://cdn.example/1683796377335_713.zip",
                    "6aa9f1a7c151fd54cae09e7b9b1d634b",
                    null,
                    DownloadVoiceFileCallback(ralviLiaInteractor, target, cached)
                )
            }
        } catch (e: Throwable) {
            Timber.e("checkcheck_file, $e")
        }
    }

    private class DownloadVoiceFileCallback(
        private val ralviLiaInteractor: RalviLiaInteractor,
        private val zipTarget: File,
        private val cachedFile: File,
    ) : Function1<Boolean, Unit> {
        override fun invoke(success: Boolean) {
            Timber.d("家庭合影音效 %s", success)
            // A failed download is only logged; nothing is retried.
            if (success) {
                Timber.d("家庭合影音效 开始解压")
                ralviLiaInteractor.getIoScope().launch {
                    VoiceFileUnzip(ralviLiaInteractor, zipTarget, cachedFile)()
                }
            }
        }
    }
}
