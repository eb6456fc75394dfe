/*
 * Exposes the miscDao of the scope's AppDatabase as the UserMetaDao binding.
 */
package app.di2

import app.userdb.UserMetaDao
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolving it builds AppDatabase first.
 */
object AppDatabaseVersionProvider: Function2<Scope, ParametersHolder, UserMetaDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserMetaDao {
        // Makes no DAO of its own. It reads the property from whichever AppDatabase the scope
        // resolves.
        return scope.get<AppDatabase>().miscDao
    }
}
