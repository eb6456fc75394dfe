/*
 * Declares a Koin module that registers the app database, its DAOs and the MetaKVStore as
 * singletons, each built by its own definition object.
 */
package app.di2

import com.meta.box.data.local.AppDatabase
import app.kv.MetaKVStore
import app.dao.CacheDao
import app.dao.MetaAppDao
import app.dao.MyGameDao
import app.dao.RecentUgcGameDao
import app.dao.SimpleUserDao
import app.userdb.UserMetaDao
import org.koin.core.module.Module
import org.koin.dsl.module

object DatabaseModuleHolder {

    val module: Module = module {
        // Each single is created once per Koin container, on first request, so every resolver of
        // these types shares one instance.
        single<AppDatabase>(definition = AppDatabaseDefinition)

        // The type argument, not the provider object's name, decides which type each binding
        // serves.
        single<UserMetaDao>(definition = AppDatabaseVersionProvider)

        single<MetaAppDao>(definition = GameDaoDefinition)

        single<MyGameDao>(definition = UserDaoDefinition)

        single<SimpleUserDao>(definition = AppDatabaseBProvider)

        single<CacheDao>(definition = AppDatabaseEProvider)

        single<RecentUgcGameDao>(definition = AppDatabaseDProvider)

        single<MetaKVStore>(definition = QfProvider)
    }
}
