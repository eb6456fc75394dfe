package app.assetpack2

import kotlinx.coroutines.delay
import logging.Logger2

// Removes every file in the pack directory whose name does not contain the current pack's file name.
internal suspend fun AssetPackLoader2.deleteUnusedFile() {
    // The directory is listed only after the delay, so entries created meanwhile are checked too.
    delay(5000L)
    Logger2.d("AssetPack Loader %s deleteUnusedFile", config.name)
    val files = assetPackDir.listFiles()
    if (!files.isNullOrEmpty()) {
        for (file in files) {
            val fileName = file.name
            // This is a case-sensitive substring test. Delete errors are swallowed.
            if (!fileName.contains(config.fileName(), false)) {
                runCatching { file.deleteRecursively() }
            }
        }
    }
}
