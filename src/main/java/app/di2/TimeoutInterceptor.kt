/*
 * OkHttp interceptor that sets per-call timeouts. Any URL containing uploadFile gets a 20-second
 * connect and 300-second read timeout. Otherwise, a Timeout annotation on the Retrofit service
 * method applies its value to connect, read and write. All other calls keep the client defaults.
 */
package app.di2

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.toString().contains("uploadFile")) {
            return chain
                .withConnectTimeout(20, TimeUnit.SECONDS)
                .withReadTimeout(300, TimeUnit.SECONDS)
                .proceed(request)
        }
        // Only requests built by Retrofit carry an Invocation tag; for any other request this is
        // null, and the default branch runs.
        val methodTag = request.tag(Invocation::class.java)
        val method = methodTag?.method()
        return if (method != null && method.isAnnotationPresent(Timeout::class.java)) {
            val timeout = method.getAnnotation(Timeout::class.java)
            chain
                .withConnectTimeout(timeout.timeout, timeout.timeUnit)
                .withReadTimeout(timeout.timeout, timeout.timeUnit)
                .withWriteTimeout(timeout.timeout, timeout.timeUnit)
                .proceed(request)
        } else {
            chain.proceed(request)
        }
    }
}
