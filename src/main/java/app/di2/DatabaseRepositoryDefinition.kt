/*
 * Builds a MetaRepositoryImpl for Koin by resolving eleven dependencies from the calling scope:
 * the API service, the KV store, the database, six DAOs, the disk cache and the device info
 * provider.
 */
package app.di2

import app.api.ApiService
import app.dao.CacheDao
import app.dao.DiskCache
import app.dao.MetaAppDao
import app.dao.MyGameDao
import app.dao.RecentUgcGameDao
import app.dao.SimpleUserDao
import app.kv.MetaKVStore
import app.repository.MetaRepositoryImpl
import app.userdb.UserMetaDao
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseRepositoryDefinition : (Scope, ParametersHolder) -> MetaRepositoryImpl {

    /**
     * Arguments are resolved left to right, and a type with no definition makes Koin throw at that
     * lookup. AppDatabase, the DAOs and the KV store are bound as singles in DatabaseModuleHolder.
     * The parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MetaRepositoryImpl =
        MetaRepositoryImpl(
            scope.get<ApiService>(null, null),
            scope.get<MetaKVStore>(null, null),
            scope.get<AppDatabase>(null, null),
            scope.get<UserMetaDao>(null, null),
            scope.get<MetaAppDao>(null, null),
            scope.get<MyGameDao>(null, null),
            scope.get<RecentUgcGameDao>(null, null),
            scope.get<DiskCache>(null, null),
            scope.get<DeviceInfoProvider>(null, null),
            scope.get<SimpleUserDao>(null, null),
            scope.get<CacheDao>(null, null),
        )

}
