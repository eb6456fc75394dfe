package app.di2

import api.MainApiService
import app.parental.GameManagerSearchViewModel
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new GameManagerSearchViewModel from MainApiService and DeviceInfo2; params is unused.
 */
object LocalStorageViewModelDefinition : Function2<KoinScope, a_2, GameManagerSearchViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): GameManagerSearchViewModel {
        return GameManagerSearchViewModel(
            mainApiService = scope.get<MainApiService>(),
            deviceInfo2 = scope.get<DeviceInfo2>(),
        )
    }
}
