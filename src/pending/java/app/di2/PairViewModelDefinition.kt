package app.di2

import api.MainApiService
import app.friendrequest.FriendRequestListViewModel
import com.meta.box.data.interactor.FriendInteractor
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new FriendRequestListViewModel from the scope's MainApiService and FriendInteractor;
 * params is unused.
 */
object PairViewModelDefinition : Function2<KoinScope, ParametersHolder, FriendRequestListViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): FriendRequestListViewModel {
        return FriendRequestListViewModel(
            mainApiService = scope.get<MainApiService>(),
            friendInteractor = scope.get<FriendInteractor>(),
        )
    }
}
