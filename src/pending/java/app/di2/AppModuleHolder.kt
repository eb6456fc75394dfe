package app.di2

import app.service.ServiceApi
import app.util4.CommonUtils
import org.koin.core.module.Module

object AppModuleHolder {

    val module: Module = CommonUtils.buildModule {

        // A single binding: Koin creates one ServiceApi on first request and reuses it.
        single<ServiceApi>(definition = ServiceInstanceProvider)
    }
}
