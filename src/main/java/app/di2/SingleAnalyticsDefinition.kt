/*
 * Creates a PcdnInteractor from the Context and MetaKVStore resolved in the Koin scope, in that
 * order. Call parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import android.content.Context
import app.kv.MetaKVStore
import org.koin.core.scope.Scope
import pcdn.PcdnInteractor

object SingleAnalyticsDefinition : Function2<Scope, ParametersHolder, PcdnInteractor> {
    override fun invoke(scope: Scope, it: ParametersHolder): PcdnInteractor {
        return PcdnInteractor(
            scope.get<Context>(),
            scope.get<MetaKVStore>()
        )
    }
}
