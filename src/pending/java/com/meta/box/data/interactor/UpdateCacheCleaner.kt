/*
 * Deletes every entry in the bspatch directory recursively.
 */
package com.meta.box.data.interactor

import app.download2.AppPaths

class UpdateCacheCleaner {

    suspend fun clean() {
        val bspatchDir = AppPaths.bspatchDir
        // listFiles returns null when the directory is missing or cannot be read, and then nothing
        // is deleted.
        val files = bspatchDir.listFiles() ?: return
        for (file in files) {
            // Exceptions are swallowed per entry, so one failing deletion does not stop the rest.
            runCatching {
                file.deleteRecursively()
            }
        }
        return
    }
}
