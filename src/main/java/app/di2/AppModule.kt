package app.di2

import app.api.ApiService
import org.koin.dsl.module

object AppModule {
    /**
     * One ApiService for the app, built from the Retrofit single on first request.
     */
    val appModule: org.koin.core.module.Module = module {
        single<ApiService>(definition = ApiServiceDefinition)
    }
}
