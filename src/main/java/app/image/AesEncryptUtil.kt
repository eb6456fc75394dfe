/*
 * Encrypts a string with AES/ECB/PKCS7Padding, using the key string's bytes as the key, and
 * returns the result as one Base64 line; an empty content or key is returned unchanged.
 */
package app.image

import android.text.TextUtils
import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesEncryptUtil {
    fun encrypt(content: String, key: String): String {
        if (TextUtils.isEmpty(content)) return content
        if (key.isEmpty()) {
            return content
        }
        try {
            val newData = Base64.encode(aesEncryptBytes(key, content), 0).toString(charset = Charsets.UTF_8)
            // Base64 flag 0 wraps long output with line breaks, so they are stripped.
            return if (newData.contains("\n")) newData.replace("\n", "") else newData
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, for example a key whose byte length AES rejects.
        return ""
    }

    fun aesEncryptBytes(key: String, content: String): ByteArray {
        val skc = SecretKeySpec(key.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skc)
        val charset = Charset.forName("UTF-8")
        return cipher.doFinal(content.toByteArray(charset))
    }


}
