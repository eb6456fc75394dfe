/*
 * OkHttp interceptor that sends the request first and then checks the response. If the
 * Content-Type is text/plain, the request's Ed-Version is AO or DO and the method is POST or GET,
 * it passes the body text with that header value through CryptoUtils.decryptBody. The result
 * replaces the body and is typed application/json. All other responses return untouched.
 */
package app.di2

import app.util6.CryptoUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale

class ResponseBodyDecodingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        val method = request.method.lowercase(Locale.ROOT).trim()
        val edVersion = request.header("Ed-Version") ?: ""
        // This is an exact string match, so a value such as text/plain; charset=utf-8 does not
        // qualify.
        if (response.header("Content-Type") != "text/plain"
            || !(edVersion == "AO" || edVersion == "DO")
            || !(method == "post" || method == "get")
        ) {
            return response
        }
        val body = response.body ?: return response
        val source = body.source()
        // Requesting Long.MAX_VALUE buffers the whole body. Reading from a clone of the buffer
        // takes the text without draining the source.
        source.request(java.lang.Long.MAX_VALUE)
        val buffer = source.buffer
        val mediaType = body.contentType()
        val charset = mediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val oldString = buffer.clone().readString(charset)
        val decryptStr = try {
            CryptoUtils.decryptBody(oldString, edVersion)
        } catch (e: Exception) {
            // A decoding failure becomes a DatabaseException that keeps the cause.
            throw DatabaseException("after-process failed due to ${e.message}", e)
        }
        val newBody = decryptStr.toResponseBody("application/json".toMediaType())
        response = response.newBuilder().body(newBody).build()
        return response
    }
}
