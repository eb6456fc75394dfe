/*
 * Builds a RecommendInAppCouponViewModel from the MetaApiService and MetaKVStore that the
 * resolving scope provides.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import app.kv.MetaKVStore
import app.dialog2.RecommendInAppCouponViewModel

object RecommendInAppCouponViewModelDefinition : Function2<Scope, ParametersHolder, RecommendInAppCouponViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecommendInAppCouponViewModel {
        // The store is resolved first, yet it is passed as the second constructor argument, after
        // the API service.
        val kvStore: MetaKVStore = scope.get(MetaKVStore::class)
        val apiService: MetaApiService = scope.get(MetaApiService::class)
        return RecommendInAppCouponViewModel(apiService, kvStore)
    }
}
