/*
 * Checks a downloaded assist file against the md5 in its update info and reports the outcome for
 * the package and assist type. As a coroutine block, it hashes the file on the IO dispatcher. On a
 * match, the file is published through the owner's live data and reported as succeeded. Otherwise
 * it is deleted and reported as an md5 error.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.ValvoLorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util6.FileCheckCoroutine
import java.io.File

class AssistDownloadVerifier(
    private val file: File,
    private val updateInfo: ValvoLorInfo,
    private val owner: UpdateAppInteractor,
    private val packageName: String,
    private val assistType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fileMd5 = withContext(Dispatchers.IO, FileCheckCoroutine(file))
        // The downloaded file is only accepted when its md5 matches the expected one
        val md5Matches = updateInfo.md5.equals(fileMd5, ignoreCase = true);
        if (md5Matches) {
           
            // File equality compares paths, so observers are not sent the same file again.
            if (owner.assistFileLiveData.getValue() != file) {
                owner.assistFileLiveData.postValue(file);
            }
            owner.reportPluginVersion(packageName, assistType, updateInfo.pluginVersion, "succeed");
            return;
        }
        // A failed delete is swallowed so the md5 error is still reported.
        runCatching {
            file.delete();
        }
        owner.reportPluginVersion(packageName, assistType, updateInfo.pluginVersion, "md5Error");
    }
}
