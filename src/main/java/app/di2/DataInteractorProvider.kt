/*
 * Koin provider building a MetaEventReporter from four scope lookups. Only the first is pinned to
 * MetaApiService; the other three take the types of the constructor parameters they fill, in
 * order.
 */
package app.di2

import app.data.api.MetaApiService
import com.meta.box.data.interactor.MetaEventReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataInteractorProvider : (Scope, ParametersHolder) -> MetaEventReporter {
    override fun invoke(scope: Scope, params: ParametersHolder): MetaEventReporter {
        return MetaEventReporter(
            scope.get<MetaApiService>(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
