/*
 * Supplies a StorageSpaceClearViewModel wired to the instance the container returns for the
 * AppDatabase type.
 */
package app.di2

import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import belrebex.StorageSpaceClearViewModel

internal val DatabaseViewModelDefinition: (Scope, ParametersHolder) -> StorageSpaceClearViewModel =
    { koinScope, definitionParameters ->
        StorageSpaceClearViewModel(koinScope.get<AppDatabase>())
    }
