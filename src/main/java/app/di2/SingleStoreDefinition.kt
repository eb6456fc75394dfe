/*
 * Builds a MetaKvHolder around the MetaKVStore resolved from the Koin scope. params is accepted to
 * fit the definition shape but never read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.kv.MetaKVStore
import com.meta.box.data.interactor.MetaKvHolder
import org.koin.core.scope.Scope

object SingleStoreDefinition : Function2<Scope, ParametersHolder, MetaKvHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): MetaKvHolder {
        return MetaKvHolder(
            scope.get<MetaKVStore>()
        )
    }
}
