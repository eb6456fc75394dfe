/*
 * Supplies a SubscribeBoardTabViewModel whose single dependency, the MetaApiService, is resolved
 * from the calling scope.
 */
package app.di2

import app.subscribe.board.SubscribeBoardTabViewModel
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object SubscribeBoardTabViewModelDefinition : Function2<Scope, ParametersHolder, SubscribeBoardTabViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SubscribeBoardTabViewModel {
        // Injection parameters are not read.
        return SubscribeBoardTabViewModel(scope.get(MetaApiService::class))
    }
}
