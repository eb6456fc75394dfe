package app.di2

import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import fennovio.recommend.RecommendInGameCouponViewModel
import app.kv.AppKVStore

object RecommendInGameCouponViewModelDefinition : Function2<Scope, ParametersHolder, RecommendInGameCouponViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecommendInGameCouponViewModel {
        val kvStore: AppKVStore = scope.a(null, AppKVStore::class, null)
        val apiService: AppApiService = scope.a(null, AppApiService::class, null)
        // The KV store is fetched first, but the constructor takes the API service before the KV
        // store.
        return RecommendInGameCouponViewModel(apiService, kvStore)
    }
}
