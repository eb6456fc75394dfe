/*
 * Koin definition that builds a new ShareViewModel on each invoke from six scope dependencies,
 * with MetaApiService passed as repository. scope.get resolves them in argument order, so the
 * first unregistered type throws and no view model is created. Params is unused.
 */
package app.di2

import app.data.api.MetaApiService
import app.solsanex.ShareViewModel
import app.kv.MetaKVStore
import app.oauth.OauthManager2
import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.FriendInteractor
import org.koin.core.scope.Scope

object SessionViewModelDefinition : Function2<Scope, ParametersHolder, ShareViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShareViewModel {
        return ShareViewModel(
            repository = scope.get<MetaApiService>(),
            metaKV = scope.get<MetaKVStore>(),
            friendInteractor = scope.get<FriendInteractor>(),
            accountInteractor = scope.get<AccountInteractor>(),
            ralviLiaInteractor = scope.get<RalviLiaInteractor>(),
            oauthManager = scope.get<OauthManager2>(),
        )
    }
}
