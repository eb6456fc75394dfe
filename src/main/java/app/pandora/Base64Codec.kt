/*
 * Converts strings to and from Base64 of their UTF-8 bytes, with no line breaks. Null, empty or
 * failing input yields an empty string instead of an exception.
 */
package app.pandora

import android.util.Base64

/**
 * Stores texts as Base64 of their UTF-8 bytes.
 */
internal class Base64Codec {

    fun base64Encode(origin: String?): String {
        return if (origin.isNullOrEmpty()) ""
        else runCatching {
            val sourceBytes = origin.toByteArray(Charsets.UTF_8)
            Base64.encodeToString(sourceBytes, Base64.NO_WRAP)
        }.getOrDefault("")
    }

    fun base64Decode2(secretKey: String?): String {
        return if (secretKey.isNullOrEmpty()) ""
        else runCatching {
            // Malformed Base64 throws here and is caught, so the result is an empty string.
            val data = Base64.decode(secretKey, Base64.NO_WRAP)
            String(data, Charsets.UTF_8)
        }.getOrDefault("")
    }
}
