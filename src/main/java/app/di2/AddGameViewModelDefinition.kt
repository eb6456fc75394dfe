/*
 * Builds an AddGameItemViewModel for Koin, resolving its one MetaApiService from the calling
 * scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import app.community.addgame.AddGameItemViewModel

object AddGameViewModelDefinition : Function2<Scope, ParametersHolder, AddGameItemViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddGameItemViewModel {
        // Anything passed in the parameters holder is ignored.
        return AddGameItemViewModel(scope.get(MetaApiService::class))
    }
}
