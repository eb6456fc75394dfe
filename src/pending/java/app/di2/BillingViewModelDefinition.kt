package app.di2

import app.api.ApiService
import app.zenvadex.ZenvaDexSpaceViewModel
import api.MainApiService
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Both services come from the scope; ApiService is passed as apiServiceV2.
 */
object BillingViewModelDefinition : Function2<KoinScope, ParametersHolder, ZenvaDexSpaceViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): ZenvaDexSpaceViewModel {
        return ZenvaDexSpaceViewModel(
            mainApiService = scope.get<MainApiService>(),
            apiServiceV2 = scope.get<ApiService>(),
        )
    }
}
