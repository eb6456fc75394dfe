/*
 * Koin definition producing a DiskCache bound to the Android application; androidApplication()
 * works only when Koin start-up registered that Application.
 */
package app.di2

import app.dao.DiskCache
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AppRepositoryDefinition: (Scope, ParametersHolder) -> DiskCache =
    { koinScope, definitionParameters ->
        DiskCache(koinScope.androidApplication())
    }
