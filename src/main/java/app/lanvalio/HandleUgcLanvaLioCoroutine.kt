/*
 * Applies a LanvaLio directory onto a draft directory concurrently. Two config merges, one replace
 * per script directory and one copy-over per asset directory each run as a separate async child of
 * one coroutineScope. The function returns true only if every job returns true.
 */
package app.lanvalio

import app.lanvalio.LanvaLioManager.assetDirNames
import app.lanvalio.LanvaLioManager.mergeConfigFile
import app.lanvalio.LanvaLioManager.preloadDirNames
import app.lanvalio.LanvaLioManager.scriptDirNames
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun handleUgcLanvaLioCoroutine(
    lanvaLioDirFile: File,
    draftPath: String
): Boolean = coroutineScope {
    runCatching {
        val jobs: List<Deferred<Boolean>> =
            buildList(2 + scriptDirNames.size + assetDirNames.size) {
                add(async {
                    mergeConfigFile(lanvaLioDirFile, draftPath, "Asset_Data_List", "res")
                })
                add(async {
                    mergeConfigFile(lanvaLioDirFile, draftPath, "Local_Asset_List", *preloadDirNames)
                })
                for (dirName in scriptDirNames) {
                    add(async {
                        replaceFile(lanvaLioDirFile, dirName, draftPath)
                    })
                }
                for (dirName in assetDirNames) {
                    add(async {
                        moveFile(lanvaLioDirFile, dirName, draftPath)
                    })
                }
            }
        // all runs over the finished results, so a single false job makes the whole batch false,
        // even after the others succeeded.
        jobs.awaitAll().all { it }
    }.onFailure {
        it.printStackTrace()
    }.getOrElse {
        false
    }
}

private fun replaceFile(
    lanvaLioPreDir: File,
    dirName: String,
    draftPath: String,
): Boolean = runCatching {
    val lanvaLioDir = File(lanvaLioPreDir, dirName)
    val resPathDir = File(draftPath, dirName)
    // A missing source directory counts as success, so an absent directory doesn't fail the batch.
    if (!lanvaLioDir.exists()) return@runCatching true
    // Deleting first makes the target an exact copy of the source. Without it, stale files would
    // remain, and copyRecursively without overwrite would throw on the first existing file.
    if (resPathDir.exists()) {
        resPathDir.deleteRecursively()
    }
    // copyRecursively returns true once it finishes; anything it throws is printed below and
    // becomes false.
    lanvaLioDir.copyRecursively(resPathDir)
}.onFailure {
    it.printStackTrace()
}.getOrElse {
    false
}

private fun moveFile(
    lanvaLioPreDir: File,
    dirName: String,
    draftPath: String,
): Boolean = runCatching {
    val lanvaLioDir = File(lanvaLioPreDir, dirName)
    val resPathDir = File(draftPath, dirName)
    // Same missing-source rule as replaceFile.
    if (!lanvaLioDir.exists()) return@runCatching true
    // The draft directory is not cleared. Existing target files with the same name are
    // overwritten by the patch files.
    lanvaLioDir.copyRecursively(resPathDir, overwrite = true)
}.onFailure {
    it.printStackTrace()
}.getOrElse {
    false
}
