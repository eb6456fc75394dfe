/*
 * Returns the temp directory under AppPaths.rootDir, creating it and any missing parents when it
 * is absent.
 */
package com.meta.box.data.interactor

import app.download2.AppPaths
import java.io.File

object TempDirProvider : Function0<File> {
    override fun invoke(): File {
        val tempDir = File(AppPaths.rootDir, "temp")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        return tempDir
    }
}
