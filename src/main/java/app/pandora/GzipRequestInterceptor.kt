/*
 * An OkHttp interceptor that gzips outgoing request bodies by swapping in GzipRequestBody and
 * adding a Content-Encoding: gzip header.
 */
package app.pandora

import okhttp3.Interceptor
import okhttp3.Response

internal class GzipRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Requests without a body, or with any Content-Encoding already set, are passed on
        // unchanged, which keeps an already encoded body from being compressed twice.
        if (originalRequest.body == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest)
        }

        return originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method, GzipRequestBody(originalRequest.body))
                .build()
                .let { chain.proceed(it) }
    }
}
