package app.di2

import app.userdb.UserMetaDao
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolving it builds AppDatabase first.
 */
object AppDatabaseVersionProvider: Function2<Scope, ParametersHolder, UserMetaDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserMetaDao {
        return p1.get<AppDatabase>().miscDao
    }
}
