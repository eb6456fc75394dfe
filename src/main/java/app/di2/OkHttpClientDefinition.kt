/*
 * Koin definition that assembles the OkHttpClient with fixed timeouts and an ordered chain of
 * interceptors.
 */
package app.di2

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val OkHttpClientDefinition: (Scope, ParametersHolder) -> OkHttpClient = { koinScope, definitionParameters ->
    OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(RequestTimingInterceptor())
        .addInterceptor(UrlFallbackInterceptor())
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        })
        // the startup instance must exist before its process type can be read
        .addInterceptor(
            ResponseInterceptor(
                checkNotNull(kotlin.jvm.internal.processInfo) { "startup has not been started" }.processType
            )
        )
        .addInterceptor(TimeoutInterceptor())
        .addInterceptor(RequestBodyEncodingInterceptor())
        .addInterceptor(ResponseBodyDecodingInterceptor())
        .build()
}
