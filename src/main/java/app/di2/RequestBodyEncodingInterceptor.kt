/*
 * OkHttp interceptor that rewrites outgoing bodies. When Ed-Version is AO or DO and the method is
 * POST or GET, it passes the body text with that header value through CryptoUtils.encryptBody and
 * sends the result as the new body. Every other request proceeds unchanged.
 */
package app.di2

import app.util6.CryptoUtils
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale

class RequestBodyEncodingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val method = original.method.lowercase(Locale.ROOT).trim()
        val edVersion = original.header("Ed-Version") ?: ""
        // The method is lowercased and trimmed first, so POST and post both match. A missing
        // header becomes empty and is skipped.
        if (!(edVersion == "AO" || edVersion == "DO") || !(method == "post" || method == "get")) {
            return chain.proceed(original)
        }
        // Requests with no body are forwarded as they are.
        val oldBody = original.body ?: return chain.proceed(original)
        val mediaType = oldBody.contentType()
        val buffer = Buffer()
        oldBody.writeTo(buffer)
        // The charset comes from the body's content type and falls back to UTF-8 when there is no
        // type or no charset.
        val charset = mediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val oldBodyStr = buffer.readString(charset)
        val dataSign = try {
            CryptoUtils.encryptBody(oldBodyStr, edVersion)
        } catch (e: Exception) {
            // Any encoding failure surfaces as DatabaseException, with the original exception kept
            // as the cause.
            throw DatabaseException("before-process failed due to ${e.message}", e)
        }
        val newBody = dataSign.toRequestBody(mediaType)
        val newRequest = original.newBuilder()
            .post(newBody)
            .build()
        return chain.proceed(newRequest)
    }
}
