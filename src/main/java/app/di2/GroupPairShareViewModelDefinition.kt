/*
 * Builds a GroupPairShareViewModel for Koin from four scope lookups, the friend interactor, API
 * service, OauthManager2 and KV store, resolved in argument order; the parameters holder is not
 * read, so callers can't supply per-instance values.
 */
package app.di2

import app.data.api.MetaApiService
import app.groupshare.GroupPairShareViewModel
import app.kv.MetaKVStore
import app.oauth.OauthManager2
import com.meta.box.data.interactor.FriendInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GroupPairShareViewModelDefinition : (Scope, ParametersHolder) -> GroupPairShareViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GroupPairShareViewModel =
        GroupPairShareViewModel(
            scope.get<FriendInteractor>(null, null),
            scope.get<MetaApiService>(null, null),
            scope.get<OauthManager2>(null, null),
            scope.get<MetaKVStore>(null, null),
        )

}
