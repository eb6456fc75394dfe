package app.di2

import api.MainApiService
import app.parental.GameManagerSearchViewModel
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new GameManagerSearchViewModel from MainApiService and DeviceInfo2; params is unused.
 */
object LocalStorageViewModelDefinition : Function2<KoinScope, ParametersHolder, GameManagerSearchViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): GameManagerSearchViewModel {
        return GameManagerSearchViewModel(
            mainApiService = scope.get<MainApiService>(),
            deviceInfo2 = scope.get<DeviceInfo2>(),
        )
    }
}
