/*
 * OkHttp interceptor that times each call with a PandoraCore monitor task keyed by the URL without
 * its query string. It reports the HTTP code on success. On failure it reports the exception's
 * class name and rethrows the exception wrapped in DatabaseException.
 */
package app.di2

import app.events.PandoraCore
import okhttp3.Interceptor
import okhttp3.Response

class RequestTimingInterceptor : Interceptor {
    @Throws(DatabaseException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlPath = request.url.toString().substringBefore("?")
        val monitor = PandoraCore.manager.createMonitorTask(urlPath)
        monitor.start()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            monitor.error(e::class.java.name)
            throw DatabaseException(urlPath, e)
        }
        monitor.finish(response.code)
        return response
    }
}
