/*
 * MD5 helpers that render digests as 32 lowercase hex characters, either for a file's contents or
 * for a UTF-8 string. toSafeKey uses the string digest and falls back only when that returns null.
 */
package app.util6

import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import okio.ByteString.Companion.decodeBase64

object HashUtil2 {

    fun md5File(file: File): String? =
        runCatching {
            java.io.FileInputStream(file).use { fis ->
                val md = java.security.MessageDigest.getInstance("MD5")
                // Streams the file in 1 MiB chunks so large files are never loaded whole; any I/O
                // or digest failure yields null.
                val buf = ByteArray(1024 * 1024)
                while (true) {
                    val r = fis.read(buf); if (r == -1) break
                    md.update(buf, 0, r)
                }
                md.digest().joinToString("") { "%02x".format(it) }
            }
        }.getOrNull()

    fun toSafeKey(key: String): String {
        return md5Hex(key)?:
            key.decodeBase64()?.toString()?.lowercase() ?:
            key.hashCode().toString()
    }

    fun md5Hex(inStr: String): String? {
        val hexDigits =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        return try {
            val inBytes = inStr.toByteArray(StandardCharsets.UTF_8)
            val bytes: ByteArray = MessageDigest.getInstance("MD5").digest(inBytes)
            val chars = CharArray(bytes.size * 2)
            var k = 0
            for (b in bytes) {
                // Writes the high nibble and then the low nibble: byte 0xAB is -85 as an Int, ushr
                // 4 with the mask gives 0xA, so the output is 'a' then 'b'.
                chars[k++] = hexDigits[b.toInt() ushr 4 and 0xf]
                chars[k++] = hexDigits[b.toInt() and 0xf]
            }
            String(chars)
        } catch (e: Exception) {
            null
        }
    }
}
