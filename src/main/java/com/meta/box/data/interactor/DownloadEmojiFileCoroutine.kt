/*
 * Brings one emoji package to an extracted directory and hands it to the interactor's
 * saveEmojiFile. It first returns if the downloader reports the archive as current, and reuses a
 * non-empty unzip directory as is. Otherwise it resets that directory and either unzips an
 * already-downloaded archive on the IO dispatcher or starts a fresh download. On a successful
 * download, the callback launches EmojiDownloadCoroutine in the interactor's scope.
 * DownloadEmojiFileCoroutine wraps the whole routine as a suspend lambda.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import app.download2.SimpleDownloader as FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.util6.FileCheckCoroutine
import app.util6.FileSizeCalculator
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal suspend fun EmojiInteractor.downloadEmojiFile(targetFile: File, unZipFile: File, thisInteractor: EmojiInteractor, emojiInfos: ArrayList<GifEmojiInfo>, packageId: Int, emojiId: Int, packageTitle: String, emojisDir: File, downLoadUrl: String) {

    if (FileDownloader.isDownloadCurrent(targetFile)) return

    try {
        // File.list() is null when unZipFile is not a directory, so that case counts as not
        // extracted.
        val isDirExists = unZipFile.exists() && !unZipFile.list().isNullOrEmpty()
        // dirSize and dirExists feed only the log line below.
        val dirSize = unZipFile.length()
        val dirExists = withContext(Dispatchers.IO) {
            FileCheckCoroutine(targetFile)
        }
        Timber.d("checkcheck_file, $dirSize, $dirExists")
        // An existing, non-empty unzip directory counts as already extracted and is handed
        // straight on, with no download.
        if (isDirExists) {
            thisInteractor.saveEmojiFile(packageId, emojiId, unZipFile)
            return
        } else {
            // A missing directory is created. One that exists but is empty or unlistable is
            // deleted and recreated, so extraction always starts from an empty directory.
            if (!unZipFile.exists()) {
                unZipFile.mkdirs()
            } else {
                FileSizeCalculator.deleteRecursively(unZipFile)
                unZipFile.mkdirs()
            }
        }

        val downloaded = FileDownloader.isDownloaded(targetFile, packageTitle)
        if (!downloaded) {
            var downloadFile = targetFile
            // A leftover archive that the downloader does not count as downloaded is removed
            // before downloading again.
            if (targetFile.exists()) {
                FileSizeCalculator.deleteRecursively(targetFile)
            }
            if (!emojisDir.exists()) {
                emojisDir.mkdirs()
            }
            Timber.d("downLoadEmojiFile start")
            // The completion callback is not suspending, so the follow-up work is launched in the
            // interactor's scope. On a false result nothing further happens and no save is made.
            FileDownloader.startDownload(downloadFile, downLoadUrl, packageTitle, null) { it ->
                Timber.d("downLoadEmojiFile %s", it)
                if (it) {
                    thisInteractor.scope.launch {
                        EmojiDownloadCoroutine(thisInteractor, downloadFile, unZipFile, emojiInfos, packageId, emojiId).download()
                    }
                }
            }
        } else {
            // The unzip result is cast to File? and passed to saveEmojiFile even when it is null.
            val file = withContext(Dispatchers.IO) {
                // UnZipFileContinuation is a Java suspend lambda (scope, continuation): run it in this scope.
                @Suppress("UNCHECKED_CAST")
                (UnZipFileContinuation(targetFile, unZipFile, null) as suspend CoroutineScope.() -> Any?)(this) as File?
            }

            thisInteractor.saveEmojiFile(packageId, emojiId, file)
        }
    } catch (e: Throwable) {
        // Every Throwable, cancellation included, is logged and swallowed, so the caller always
        // sees a normal return.
        Timber.e("checkcheck_file, $e")
    }
}

/**
 * The per-package download EmojiInitJob launches in the interactor's scope: runs
 * [downloadEmojiFile] with the arguments in the caller's order.
 */
class DownloadEmojiFileCoroutine(
    private val targetFile: File,
    private val unZipFile: File,
    private val interactor: EmojiInteractor,
    private val emojiInfos: ArrayList<GifEmojiInfo>,
    private val packageId: Int,
    private val emojiId: Int,
    private val packageTitle: String,
    private val emojisDir: File,
    private val downLoadUrl: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and the routine runs in whichever coroutine invokes this
     * lambda.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        interactor.downloadEmojiFile(targetFile, unZipFile, interactor, emojiInfos, packageId, emojiId, packageTitle, emojisDir, downLoadUrl)
    }
}
