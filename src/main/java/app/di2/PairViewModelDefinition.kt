/*
 * Koin definition whose invoke resolves MetaApiService, passed under the name mainApiService, and
 * FriendInteractor, then returns a new FriendRequestListViewModel. A missing definition makes
 * scope.get throw before construction.
 */
package app.di2

import app.data.api.MetaApiService
import app.friendrequest.FriendRequestListViewModel
import com.meta.box.data.interactor.FriendInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new FriendRequestListViewModel from the scope's MetaApiService and FriendInteractor;
 * params is unused.
 */
object PairViewModelDefinition : Function2<Scope, ParametersHolder, FriendRequestListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendRequestListViewModel {
        return FriendRequestListViewModel(
            mainApiService = scope.get<MetaApiService>(),
            friendInteractor = scope.get<FriendInteractor>(),
        )
    }
}
