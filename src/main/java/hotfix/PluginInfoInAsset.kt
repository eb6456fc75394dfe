/*
 * Copies a bundled asset to a target file and confirms the copy by SHA-1. extractFromAssets
 * returns at once if the file already matches the expected hash. Otherwise it creates the parent
 * directory if needed, replaces the file with the asset and checks the hash again, returning true
 * only if that second check passes.
 */
package hotfix

import android.content.Context
import app.loader.writeStream
import app.loader.sha1Hex
import java.io.File
import timber.log.Timber

data class MWMWPluginInfoInAsset(
    val assetsName: String = "api/a01.x4i.p2h.api",
    val timeStamp: Long = 1697793575159,
    val version: String = "2023_10_20.23-10-20.17-19.0_0_0",
    // The engine's own archive is not part of this build: this is the sha1 of its stand-in in
    // src/main/assets/api (stubs/com/meta/verse holds the engine's classes).
    val sha1: String = "b772288ee8502ee36e9232494cf815e8f54af211",
    val file: File,
) {

    /**
     * Returns false for a missing, non-regular or empty file, for a hash mismatch (case is
     * ignored) and for any exception while hashing.
     */
    private fun checkFileSha1(): Boolean {
        return kotlin.runCatching {
            if (file.isFile && file.exists() && file.length() > 0L) {
                val fileSha1 = file.sha1Hex()
                Timber.d("MWPluginInfoInAsset file sha1 $fileSha1")
                sha1.equals(fileSha1, true)
            } else {
                false
            }
        }.onFailure {
            Timber.e(it, "MWPluginInfoInAsset checkFileSha1 error")
        }.getOrDefault(false)
    }

    fun extractFromAssets(context: Context): Boolean {
        val verify = checkFileSha1()
        if (verify) {
            Timber.d("MWPluginInfoInAsset file is already")
            return true
        }
        file.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        // The old file is removed so the copy starts from nothing, and a failed copy deletes the
        // file again.
        file.delete()
        var result = kotlin.runCatching {
            writeStream(context.assets.open(assetsName), file, true)
            true
        }.onFailure {
            Timber.e(it, "MWPluginInfoInAsset saveFileFromApkAssets error")
            file.delete()
        }.getOrDefault(false)
        if (!result) {
            return false
        }

        val ret = checkFileSha1()
        if (!ret) {
            return false
        }
        return true
    }
}
