/*
 * Builds a GameDownloadedViewModel from the scope's MetaApiService and UniGameStatusInteractor,
 * resolved left to right as constructor arguments. Parameters are ignored, and a missing
 * registration for either makes the call throw.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import app.floatball.GameDownloadedViewModel
import com.meta.box.data.interactor.UniGameStatusInteractor
import org.koin.core.scope.Scope

object ViewModelRepositoryAndServiceDefinition : Function2<Scope, ParametersHolder, GameDownloadedViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GameDownloadedViewModel {
        return GameDownloadedViewModel(
            scope.get<MetaApiService>(),
            scope.get<UniGameStatusInteractor>(),
        )
    }
}
