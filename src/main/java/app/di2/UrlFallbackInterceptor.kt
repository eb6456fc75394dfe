/*
 * OkHttp interceptor that rewrites each request URL through PandoraCore.manager. It reports the
 * rewritten URL back when the call throws or returns status 500 or above, and passes the response
 * through unchanged.
 */
package app.di2

import app.events.PandoraCore
import okhttp3.Interceptor
import okhttp3.Response

class UrlFallbackInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalUrl = chain.request().url.toString()
        val finalUrl = PandoraCore.manager.rewriteUrl(originalUrl)

        val newRequest = chain.request().newBuilder().url(finalUrl).build()

        try {
            val response = chain.proceed(newRequest)
            // 5xx 响应同样记为失败
            if (response.code >= 500) {
                PandoraCore.manager.reportDomainUrl(finalUrl)
            }
            return response
        } catch (e: Exception) {
            PandoraCore.manager.reportDomainUrl(finalUrl)
            throw e
        }
    }
}
