/*
 * Creates a FriendInteractor from five dependencies resolved from the Koin scope: Context,
 * FriendLocalRepository, MetaApiService, AccountInteractor and TrackerService. Each is looked up
 * on every invocation, so any missing registration makes the call throw. Parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import android.content.Context
import app.data.api.MetaApiService
import app.receivers.TrackerService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.FriendInteractor
import friend.FriendLocalRepository
import org.koin.core.scope.Scope

object SingleContextDefinition : Function2<Scope, ParametersHolder, FriendInteractor> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): FriendInteractor {
        return FriendInteractor(
            scope.get<Context>(),
            scope.get<FriendLocalRepository>(),
            scope.get<MetaApiService>(),
            scope.get<AccountInteractor>(),
            scope.get<TrackerService>(),
        )
    }
}
