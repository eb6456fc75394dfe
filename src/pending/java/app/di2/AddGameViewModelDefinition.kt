package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import app.community.addgame.AddGameViewModel

object AddGameViewModelDefinition : Function2<Scope, ParametersHolder, AddGameViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddGameViewModel {
        // Needs only the API service; the parameters holder is unused.
        return AddGameViewModel(scope.get(MetaApiService::class))
    }
}
