package app.di2

import com.meta.box.data.local.AppDatabase
import com.meta.box.data.local.GameInfoDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDatabaseBProvider : (Scope, ParametersHolder) -> GameInfoDao {

    override fun invoke(scope: Scope, params: ParametersHolder): GameInfoDao {
        // The DAO is read from the AppDatabase resolved from this scope, so it shares that
        // database.
        return scope.get<AppDatabase>().gameInfoDao
    }
}
