/*
 * Koin definition that returns a new FriendListViewModel on each invoke. It resolves
 * MetaApiService as metaRepository, plus FriendInteractor and AccountInteractor, through
 * scope.get. Params is ignored, and any missing definition throws before construction.
 */
package app.di2

import app.data.api.MetaApiService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.FriendInteractor
import friendlist.FriendListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThreeDepViewModelDefinition : Function2<Scope, ParametersHolder, FriendListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendListViewModel {
        return FriendListViewModel(
            metaRepository = scope.get<MetaApiService>(),
            friendInteractor = scope.get<FriendInteractor>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
