/*
 * Supplies a FriendInfoViewModel whose only dependency, the MetaApiService, comes from the
 * resolving scope.
 */
package app.di2

import app.friend2.FriendInfoViewModel
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object FriendInfoViewModelDefinition : Function2<Scope, ParametersHolder, FriendInfoViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FriendInfoViewModel {
        // Parameters are ignored.
        return FriendInfoViewModel(scope.get(MetaApiService::class))
    }
}
