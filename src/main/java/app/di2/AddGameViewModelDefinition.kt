package app.di2

import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import app.community.addgame.AddGameViewModel

object AddGameViewModelDefinition : Function2<Scope, ParametersHolder, AddGameViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddGameViewModel {
        // Needs only the API service; the parameters holder is unused.
        return AddGameViewModel(scope.a(null, AppApiService::class, null))
    }
}
