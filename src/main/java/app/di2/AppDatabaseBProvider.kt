/*
 * Koin provider that hands out the scope's AppDatabase cacheDao property as the SimpleUserDao
 * binding.
 */
package app.di2

import com.meta.box.data.local.AppDatabase
import app.dao.SimpleUserDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDatabaseBProvider : (Scope, ParametersHolder) -> SimpleUserDao {

    override fun invoke(scope: Scope, params: ParametersHolder): SimpleUserDao {
        return scope.get<AppDatabase>().cacheDao
    }
}
