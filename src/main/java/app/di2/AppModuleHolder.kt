/*
 * Registers one Koin module that binds ServiceApi as a single instance built by
 * ServiceInstanceProvider.
 */
package app.di2

import app.service.ServiceApi
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModuleHolder {

    val module: Module = module {

        single<ServiceApi>(definition = ServiceInstanceProvider)
    }
}
