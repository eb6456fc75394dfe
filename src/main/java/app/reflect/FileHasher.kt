package app.reflect

import java.io.File
import java.security.MessageDigest

/** Hashes asset pack files to check them against the hashes their config lists. */
object FileHasher {
    /**
     * The file's MD5 as uppercase hex (callers compare ignoring case), or an empty string when the
     * file cannot be read.
     */
    fun computeHash(file: File): String = runCatching {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("", transform = HexByteFormatter)
    }.getOrDefault("")
}
