package app.di2

import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The result is typed as Any, so consumers must cast it. Resolving it builds AppDatabase first.
 */
object AppDatabaseVersionProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return p1.get<AppDatabase>().miscDao
    }
}
