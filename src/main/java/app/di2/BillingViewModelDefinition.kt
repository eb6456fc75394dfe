/*
 * Koin definition that builds a new ZenvaDexSpaceViewModel on each invoke. It passes
 * MetaApiService as metaRepository and ApiService as metaApi, and ignores params.
 */
package app.di2

import app.api.ApiService
import app.zenvadex.ZenvaDexSpaceViewModel
import app.data.api.MetaApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingViewModelDefinition : Function2<Scope, ParametersHolder, ZenvaDexSpaceViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ZenvaDexSpaceViewModel {
        return ZenvaDexSpaceViewModel(
            metaRepository = scope.get<MetaApiService>(),
            metaApi = scope.get<ApiService>(),
        )
    }
}
