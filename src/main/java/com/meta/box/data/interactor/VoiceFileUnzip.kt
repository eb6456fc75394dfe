/*
 * Unzips zipFile into AppPaths.familyUnzipDir on the IO dispatcher and suspends until the
 * extraction returns, then logs targetFile's size and a completion message.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import app.download2.AppPaths
import java.io.File

internal class VoiceFileUnzip(
    private val ssmInteractor: RalviLiaInteractor,
    private val zipFile: File,
    private val targetFile: File
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // UnZipFileCoroutine is a Java suspend lambda (scope, continuation): run it in this scope.
            @Suppress("UNCHECKED_CAST")
            (UnZipFileCoroutine(
                zipFile, AppPaths.familyUnzipDir, null
            ) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
        // This runs only after withContext returns, so it logs the size after extraction. A
        // targetFile that does not exist logs 0.
        Logger2.info("checkcheck_file, ${targetFile.length()}")
        Logger2.info("家庭合影音效 解压完毕")
    }
}
