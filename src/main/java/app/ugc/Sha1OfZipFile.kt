/*
 * Returns whatever editorLocalFuncListener.getRelativePath yields for the wrapped zip file.
 */
package app.ugc

import java.io.File

class Sha1OfZipFile(private val zipFile: File) {
    suspend fun sha1(): String {
        return editorLocalFuncListener.getRelativePath(zipFile)
    }
}
