package app.di2

import android.content.Context
import app.kv.MetaKVStore
import org.koin.core.scope.Scope
import pcdn.PcdnInteractor

/**
 * Builds PcdnInteractor from the scope's Context and MetaKVStore; the second argument is ignored.
 */
object SingleAnalyticsDefinition : Function2<Scope, fy.a_2, PcdnInteractor> {
    override fun invoke(scope: Scope, it: fy.a_2): PcdnInteractor {
        return PcdnInteractor(
            scope.get<Context>(),
            scope.get<MetaKVStore>()
        )
    }
}
