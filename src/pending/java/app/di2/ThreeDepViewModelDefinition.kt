package app.di2

import api.MainApiService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.FriendInteractor
import friendlist.FriendListViewModel
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Each call builds a new FriendListViewModel, pulling its three dependencies from the scope;
 * params is unused.
 */
object ThreeDepViewModelDefinition : Function2<KoinScope, ParametersHolder, FriendListViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): FriendListViewModel {
        return FriendListViewModel(
            mainApiService = scope.get<MainApiService>(),
            friendInteractor = scope.get<FriendInteractor>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
