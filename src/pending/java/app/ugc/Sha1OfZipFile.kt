package app.ugc

import com.google.gson.internal.k_2
import java.io.File

/**
 * sha1() suspends, so it must be called from a coroutine.
 */
class Sha1OfZipFile(private val zipFile: File) {
    suspend fun sha1(): String {
        return k_2.b.getRelativePath(zipFile)
    }
}
