/*
 * Sends JSON POST requests through one lazily built OkHttp client that has a
 * GzipRequestInterceptor and keeps idle connections alive for a stored number of seconds. post
 * sets the default headers, then applies the caller's HttpRequest block. It runs the call
 * synchronously on the calling thread and returns the ETag, body text and status code after
 * closing the response.
 */
package app.pandora

import app.events.Pandora
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object HttpHelper2 {

    /**
     * Built once, on first use, so a later change to the stored keep-alive has no effect on this
     * client.
     */
    val client by lazy {
        // Keep-alive in seconds from storage; non-positive values fall back to 60
        val keepAliveDuration = Pandora.storage.getLong(
            key = "key_keep_alive_duration", default = 60
        ).let { if (it <= 0) 60L else it }.also {
            if (Log2.isDebug) {
                Log2.logger.d(
                    Log2.TAG, "createHttpClient keepAlive:${it}s"
                )
            }
        }
        OkHttpClient.Builder()
            .connectionPool(
                ConnectionPool(
                    maxIdleConnections = 5,
                    keepAliveDuration = keepAliveDuration,
                    TimeUnit.SECONDS
                )
            )
            .addInterceptor(GzipRequestInterceptor())
            .build()
    }

    fun post(url: String, init: HttpRequest.() -> Unit): HttpResponse {
        val builder = Request.Builder()
            .url(url)
            .header("Content-Type", "application/json")
            .header("User-Agent", Pandora.repository.getUserAgent())

        val initParams = HttpRequest().apply(init)
        for ((key, value) in initParams.headers.headers) {
            // header() replaces existing values, so headers from init override defaults of the
            // same name; null keys are skipped.
            builder.header(key ?: continue, value)
        }

        // Without a body, post() is never called and the request keeps the builder's default GET
        // method.
        initParams.body?.toString()?.toRequestBody()?.let { builder.post(it) }

        val request: Request = builder.build()
        val call = client.newCall(request)
        val response = call.execute()
        response.use {
            return HttpResponse(
                etag = it.headers["ETag"],
                body = it.body?.string(),
                code = it.code,
            )
        }
    }

}
