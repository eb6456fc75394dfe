/*
 * Builds a SystemMessageRepository for Koin from the API service, KV store, disk cache and account
 * interactor found in the calling scope.
 */
package app.di2

import app.api.ApiService
import app.dao.DiskCache
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import app.repository.SystemMessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SystemMessageRepositoryDefinition : (Scope, ParametersHolder) -> SystemMessageRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemMessageRepository {
        // Dependencies are resolved in this order, not in constructor order
        val apiService = scope.get<ApiService>(null, null)
        val metaKVStore = scope.get<MetaKVStore>(null, null)
        val diskCache = scope.get<DiskCache>(null, null)
        val accountInteractor = scope.get<AccountInteractor>(null, null)
        // The account interactor moves to second place, ahead of the store and the cache, which
        // keep their relative order from the lookups.
        return SystemMessageRepository(
            apiService,
            accountInteractor,
            metaKVStore,
            diskCache,
        )
    }

}
