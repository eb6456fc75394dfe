@file:JvmName("NetworkModuleHolder")

package app.di2

import org.koin.core.module.Module
import app.util4.CommonUtils
import app.home.HomeDataSource
import realname.ThirdPlatformAuthView
import app.welfare.WelfareView

// Registers one factory definition per type with the root scope.
@JvmField
val networkModule: Module = CommonUtils.buildModule {
    val rootQualifier = hy.b.c
    // All three entries share rootQualifier and the trailing 2; only the type and the definition
    // object change per line.
    a(cy.a_2(zx.a_2(rootQualifier, WelfareView::class, WelfareViewDefinition, 2)))
    a(cy.a_2(zx.a_2(rootQualifier, HomeDataSource::class, HomeDataSourceDefinition, 2)))
    a(cy.a_2(zx.a_2(rootQualifier, ThirdPlatformAuthView::class, ThirdPlatformAuthViewDefinition, 2)))
}
