/*
 * Koin provider that resolves AppDatabase from the scope and returns its recentUgcGameDao, so
 * callers reach this DAO without the database.
 */
package app.di2

import com.meta.box.data.local.AppDatabase
import app.dao.RecentUgcGameDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDatabaseDProvider : (Scope, ParametersHolder) -> RecentUgcGameDao {

    override fun invoke(scope: Scope, params: ParametersHolder): RecentUgcGameDao {
        return scope.get<AppDatabase>().recentUgcGameDao
    }
}
