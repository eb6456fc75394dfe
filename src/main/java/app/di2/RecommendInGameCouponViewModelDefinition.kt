/*
 * Creates a RecommendInGameCouponViewModel, from the fennovio.recommend package, using the scope's
 * MetaApiService and MetaKVStore.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import fennovio.recommend.RecommendInGameCouponViewModel
import app.kv.MetaKVStore

object RecommendInGameCouponViewModelDefinition : Function2<Scope, ParametersHolder, RecommendInGameCouponViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecommendInGameCouponViewModel {
        // The store is looked up before the API service, but the constructor takes the API service
        // first; the parameters holder is unused.
        val kvStore: MetaKVStore = scope.get(MetaKVStore::class)
        val apiService: MetaApiService = scope.get(MetaApiService::class)
        return RecommendInGameCouponViewModel(apiService, kvStore)
    }
}
