package app.di2

import app.friend2.FriendInfoViewModel
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope

object FriendInfoViewModelDefinition : Function2<Scope, ParametersHolder, FriendInfoViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FriendInfoViewModel {
        // Needs only the API service; the parameters holder is unused.
        return FriendInfoViewModel(scope.a(null, AppApiService::class, null))
    }
}
