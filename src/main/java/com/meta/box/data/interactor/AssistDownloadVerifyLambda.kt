/*
 * Checks a downloaded assist file against an expected MD5. On a match it publishes the file
 * through the owner's LiveData, and on a mismatch it deletes the file; either way it reports the
 * plugin version result.
 */
package com.meta.box.data.interactor

import app.util6.FileCheckCoroutine
import com.meta.box.data.model.ValvoLorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class AssistDownloadVerifyLambda(
    private val assistFile: File,
    private val expectedMd5: String,
    private val owner: UpdateAppInteractor,
    private val source: String,
    private val versionCode: Int,
    private val updateInfo: ValvoLorInfo
) {
    suspend operator fun invoke() {
        val actualMd5 = withContext(
            Dispatchers.IO,
            FileCheckCoroutine(assistFile)
        ) as String
        
        // Case is ignored, so an uppercase hex digest still matches a lowercase one.
        val md5Match = expectedMd5.equals(actualMd5, ignoreCase = true)
        if (md5Match) {
            // Posting is skipped when observers already hold this file, so they are not notified
            // twice.
            if (owner.assistFileLiveData.value != assistFile) {
                owner.assistFileLiveData.postValue(assistFile)
            }
            owner.reportPluginVersion(source, versionCode, updateInfo.pluginVersion, "succeed")
        } else {
            // A file with a wrong checksum is thrown away
            runCatching {
                assistFile.delete()
            }
            owner.reportPluginVersion(source, versionCode, updateInfo.pluginVersion, "md5Error")
        }
    }
}
