package app.di2

import app.kv.MetaKVStore
import com.meta.box.data.interactor.MetaKvHolder
import org.koin.core.scope.Scope

/**
 * Wraps the scope's MetaKVStore in a MetaKvHolder; params is never read.
 */
object SingleStoreDefinition : Function2<Scope, fy.a_2, MetaKvHolder> {
    override fun invoke(scope: Scope, params: fy.a_2): MetaKvHolder {
        return MetaKvHolder(
            scope.get<MetaKVStore>()
        )
    }
}
