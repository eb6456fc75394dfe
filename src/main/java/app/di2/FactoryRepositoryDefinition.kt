/*
 * Builds a new GameDownloadViewModelDelegate around the scope's MetaApiService each time it is
 * invoked. The ParametersHolder argument is never read.
 */
package app.di2

import app.data.api.MetaApiService
import app.home.GameDownloadViewModelDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryRepositoryDefinition : Function2<Scope, ParametersHolder, GameDownloadViewModelDelegate> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GameDownloadViewModelDelegate {
        return GameDownloadViewModelDelegate(
            scope.get<MetaApiService>(),
        )
    }
}
