/*
 * Builds a FamilySyriTorViewModel for Koin from the API service, KV store and account interactor
 * found in the calling scope.
 */
package app.di2

import app.data.api.MetaApiService
import app.family.match.FamilySyriTorViewModel
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FamilySyriTorViewModelDefinition : (Scope, ParametersHolder) -> FamilySyriTorViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FamilySyriTorViewModel {
        // Dependencies are resolved in this order, not in constructor order
        val metaApiService = scope.get<MetaApiService>(null, null)
        val metaKVStore = scope.get<MetaKVStore>(null, null)
        val accountInteractor = scope.get<AccountInteractor>(null, null)
        // The account interactor is passed second and the KV store third, the reverse of the order
        // in which they were fetched.
        return FamilySyriTorViewModel(
            metaApiService,
            accountInteractor,
            metaKVStore,
        )
    }

}
