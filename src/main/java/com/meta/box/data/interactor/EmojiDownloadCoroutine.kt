/*
 * Unzips the source file into the target on the IO dispatcher, then hands the resulting file and
 * the index range to the interactor for saving.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import timber.log.Timber

class EmojiDownloadCoroutine(
    private val interactor: EmojiInteractor,
    private val sourceFile: File,
    private val targetFile: File,
    private val emojis: ArrayList<GifEmojiInfo>,
    private val startIndex: Int,
    private val endIndex: Int,
) {

    suspend fun download() {
        // The unzip result is cast to File, so any other result throws ClassCastException before
        // anything is saved.
        @Suppress("UNCHECKED_CAST")
        val unzipOutcome = withContext(Dispatchers.IO, UnZipFileContinuation(sourceFile, targetFile, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as File
        interactor.saveEmojiFile(startIndex, endIndex, unzipOutcome)

        Timber.d("downLoadEmojiFile end")
    }
}
