/*
 * Builds an AppContextStore from the Android application plus a MetaKVStore looked up in the same
 * scope.
 */
package app.di2

import com.meta.box.data.interactor.AppContextStore
import app.kv.MetaKVStore
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ApplicationInteractorDefinition: (Scope, ParametersHolder) -> AppContextStore =
    { koinScope, definitionParameters ->
        val metaKV = koinScope.get<MetaKVStore>()
        AppContextStore(koinScope.androidApplication(), metaKV)
    }
