/*
 * Koin definition that builds a GameWelfareViewModelDelegate from the MetaApiService resolved in
 * the given scope. The ParametersHolder is ignored, and the lookup throws if no MetaApiService is
 * registered.
 */
package app.di2

import app.data.api.MetaApiService
import app.welfare.GameWelfareViewModelDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryPresenterDefinition : Function2<Scope, ParametersHolder, GameWelfareViewModelDelegate> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GameWelfareViewModelDelegate {
        return GameWelfareViewModelDelegate(
            scope.get<MetaApiService>(),
        )
    }
}
