package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module
import app.home.HomeDataSource
import realname.ThirdPlatformAuthView
import app.welfare.WelfareView

object NetworkModuleHolder {
    // Registers one factory definition per type with the root scope: each view model that
    // implements one of these interfaces gets its own delegate.
    @JvmField
    val networkModule: Module = module {
        factory<WelfareView>(definition = FactoryPresenterDefinition)
        factory<HomeDataSource>(definition = FactoryRepositoryDefinition)
        factory<ThirdPlatformAuthView>(definition = ApiServiceFactory)
    }
}
