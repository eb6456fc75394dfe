/*
 * Koin provider that returns the gameInfoDao property of the scope's AppDatabase, typed as
 * CacheDao for injection.
 */
package app.di2

import com.meta.box.data.local.AppDatabase
import app.dao.CacheDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDatabaseEProvider : (Scope, ParametersHolder) -> CacheDao {

    override fun invoke(scope: Scope, params: ParametersHolder): CacheDao {
        return scope.get<AppDatabase>().gameInfoDao
    }
}
