/*
 * Builds a FriendListViewModel from the Koin Android Application and the scope's MetaApiService.
 * MetaApiService is resolved first into a local, so it is looked up before androidApplication()
 * runs. Parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import app.friend3.FriendListViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

object ViewModelApplicationDefinition : Function2<Scope, ParametersHolder, FriendListViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): FriendListViewModel {
        val metaApiService = scope.get<MetaApiService>()
        return FriendListViewModel(
            scope.androidApplication(),
            metaApiService,
        )
    }
}
