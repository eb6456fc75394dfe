package app.di2

import api.MainApiService
import app.friendrequest.FriendRequestListViewModel
import com.meta.box.data.interactor.FriendInteractor
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new FriendRequestListViewModel from the scope's MainApiService and FriendInteractor;
 * params is unused.
 */
object PairViewModelDefinition : Function2<KoinScope, a_2, FriendRequestListViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): FriendRequestListViewModel {
        return FriendRequestListViewModel(
            mainApiService = scope.get<MainApiService>(),
            friendInteractor = scope.get<FriendInteractor>(),
        )
    }
}
