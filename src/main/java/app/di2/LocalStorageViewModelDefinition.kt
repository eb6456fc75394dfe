/*
 * Koin definition that returns a new GameManagerSearchViewModel on each invoke, with
 * MetaApiService passed as metaRepository and DeviceInfo2 as commonParamsProvider. Both come from
 * scope.get, so an unregistered type throws during resolution.
 */
package app.di2

import app.data.api.MetaApiService
import app.parental.GameManagerSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new GameManagerSearchViewModel from MetaApiService and DeviceInfo2; params is unused.
 */
object LocalStorageViewModelDefinition : Function2<Scope, ParametersHolder, GameManagerSearchViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GameManagerSearchViewModel {
        return GameManagerSearchViewModel(
            metaRepository = scope.get<MetaApiService>(),
            commonParamsProvider = scope.get<DeviceInfo2>(),
        )
    }
}
