package app.di2

import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import app.kv.AppKVStore
import app.dialog2.RecommendInAppCouponViewModel

object RecommendInAppCouponViewModelDefinition : Function2<Scope, ParametersHolder, RecommendInAppCouponViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecommendInAppCouponViewModel {
        val kvStore: AppKVStore = scope.a(null, AppKVStore::class, null)
        val apiService: AppApiService = scope.a(null, AppApiService::class, null)
        // The KV store is fetched first, but the constructor takes the API service before the KV
        // store.
        return RecommendInAppCouponViewModel(apiService, kvStore)
    }
}
