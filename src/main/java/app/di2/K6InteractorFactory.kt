/*
 * Koin factory that wraps the scope's MetaKVStore in a new KvListHolder; the explicit type
 * argument fixes the lookup to MetaKVStore.
 */
package app.di2

import app.kv.MetaKVStore
import com.meta.box.data.interactor.KvListHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object K6InteractorFactory : (Scope, ParametersHolder) -> KvListHolder {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): KvListHolder {
        return KvListHolder(scope.get<MetaKVStore>())
    }
}
