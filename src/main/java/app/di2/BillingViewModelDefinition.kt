package app.di2

import app.api.ApiService
import app.zenvadex.ZenvaDexSpaceViewModel
import api.MainApiService
import app.di.params.a_2
import injection.KoinScope

/**
 * Both services come from the scope; ApiService is passed as apiServiceV2.
 */
object BillingViewModelDefinition : Function2<KoinScope, a_2, ZenvaDexSpaceViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): ZenvaDexSpaceViewModel {
        return ZenvaDexSpaceViewModel(
            mainApiService = scope.get<MainApiService>(),
            apiServiceV2 = scope.get<ApiService>(),
        )
    }
}
