/*
 * Declares the networking Koin module and a helper that builds a Retrofit instance whose Gson uses
 * a custom QrResult deserializer.
 */
package app.di2

import com.google.gson.Gson
import com.meta.box.data.model.QrResult
import com.meta.box.data.model.QrResultDeserializer
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object NetworkModule {
    /**
     * Each single binding is created once per Koin container, the first time it is requested, and
     * then reused for every later lookup.
     */
    val networkModule: Module = module {
        single(definition = LocalSettingsDefinition)
        single(definition = RetrofitServiceDefinition)
        single(definition = OkHttpClientDefinition)
        single(definition = AppRepositoryDefinition)
    }
}

fun createRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
    Timber.d("baseUrl: $baseUrl")
    // Registering QrResultDeserializer routes every QrResult in a response body through that
    // adapter instead of Gson's reflective mapping.
    val gson: Gson? = Gson().newBuilder().registerTypeAdapter(
        QrResult::class.java,
        QrResultDeserializer()
    ).create()
    // Retrofit requires the base URL to end with a slash; otherwise baseUrl throws
    // IllegalArgumentException before the instance is built.
    val with = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
    return with
}
