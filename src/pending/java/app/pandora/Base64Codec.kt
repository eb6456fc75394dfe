package app.pandora

import android.util.Base64
import app.codec.ByteCodec
import app.core.Base64Helper

internal class Base64Codec(
    private val encoder: Base64Helper,
) {

    private val codec: ByteCodec = ByteCodec()

    /**
     * Null, empty input and any encoding failure all give "", so "" cannot tell them apart.
     */
    fun base64Encode(origin: String?): String {
        return if (origin.isNullOrEmpty()) ""
        else runCatching {
            val sourceBytes = codec.encode(origin)
            // NO_WRAP yields one line with no newlines. base64Decode2 decodes with the same flag.
            Base64.encodeToString(sourceBytes, Base64.NO_WRAP)
        }.getOrDefault("")
    }

    /**
     * Reverses base64Encode. Null, empty or undecodable input gives "".
     */
    fun base64Decode2(secretKey: String?): String {
        return if (secretKey.isNullOrEmpty()) ""
        else runCatching {
            val data = Base64.decode(secretKey, Base64.NO_WRAP)
            codec.decode(data)
        }.getOrDefault("")
    }
}
