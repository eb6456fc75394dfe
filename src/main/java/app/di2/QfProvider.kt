/*
 * Koin provider that constructs a new MetaKVStore, with no dependencies, each time it is invoked.
 */
package app.di2

import app.kv.MetaKVStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QfProvider :  (Scope, ParametersHolder) -> MetaKVStore {
    override fun invoke(scope: Scope, params: ParametersHolder): MetaKVStore {
        return MetaKVStore()
    }
}
