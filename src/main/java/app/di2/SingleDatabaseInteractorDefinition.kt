/*
 * Creates an ImInteractor from the scope's MetaApiService, MetaKVStore, FriendInteractor,
 * AppDatabase and SimpleUserDao. FriendInteractor is the same type that SingleContextDefinition
 * produces. Arguments resolve left to right, and parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.SimpleUserDao
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.local.AppDatabase
import org.koin.core.scope.Scope

object SingleDatabaseInteractorDefinition : Function2<Scope, ParametersHolder, ImInteractor> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ImInteractor {
        return ImInteractor(
            scope.get<MetaApiService>(),
            scope.get<MetaKVStore>(),
            scope.get<FriendInteractor>(),
            scope.get<AppDatabase>(),
            scope.get<SimpleUserDao>(),
        )
    }
}
