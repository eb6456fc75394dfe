package com.meta.box.data.interactor

import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import download.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.util6.FileCheckCoroutine
import util.FileSizeUtil
import java.io.File

internal suspend fun EmojiInteractor.downloadEmojiFile(targetFile: File, unZipFile: File, thisInteractor: EmojiInteractor, emojiInfos: ArrayList<GifEmojiInfo>, packageId: Int, emojiId: Int, packageTitle: String, emojisDir: File, downLoadUrl: String) {

    // Returns at once while a download for this target file is already running, so the same
    // package is not fetched twice.
    if (FileDownloader.isDownloadCurrent(targetFile)) return

    try {
        val isDirExists = unZipFile.exists()
        val dirSize = unZipFile.length()
        val dirExists = withContext(Dispatchers.IO) {
            FileCheckCoroutine(targetFile)
        }
        Timber.d("checkcheck_file, $dirSize, $dirExists")
        // An existing unzip directory counts as already extracted and is handed straight on, with
        // no download.
        if (isDirExists) {
            EmojiInteractor.handleEmojiFile(thisInteractor, packageId, emojiId, unZipFile)
            return
        } else {
            if (!unZipFile.exists()) {
                unZipFile.mkdirs()
            } else {
                FileSizeUtil.deleteFile(unZipFile)
            }
        }

        val downloaded = FileDownloader.isDownloaded(targetFile, packageTitle)
        // Any leftover target file is deleted first so the new download starts from an empty file.
        if (!downloaded) {
            var downloadFile = targetFile
            if (targetFile.exists()) {
                FileSizeUtil.deleteFile(targetFile)
            }
            if (!emojisDir.exists()) {
                emojisDir.mkdirs()
            }
            Timber.d("downLoadEmojiFile start")
            // The callback is not a suspend lambda, so extraction is launched in the interactor's
            // scope, and only on success.
            FileDownloader.startDownload(downloadFile, downLoadUrl, packageTitle, null) { it ->
                Timber.d("downLoadEmojiFile %s", it)
                if (it) {
                    thisInteractor.scope.launch {
                        EmojiDownloadCoroutine(thisInteractor, downloadFile, unZipFile, emojiInfos, packageId, emojiId)
                    }
                }
            }
        } else {
            val file = withContext(Dispatchers.IO) {
                UnZipFileContinuation(targetFile, unZipFile)
            }

            EmojiInteractor.handleEmojiFile(thisInteractor, packageId, emojiId, file)
        }
    } catch (e: Throwable) {
        Timber.e("checkcheck_file, $e")
    }
}
