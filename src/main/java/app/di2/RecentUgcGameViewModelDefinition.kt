/*
 * Builds a RecentUgcGameViewModel for Koin from the MetaApiService in the calling scope; nothing
 * is read from the parameters holder.
 */
package app.di2

import app.community.addgame.RecentUgcGameViewModel
import app.data.api.MetaApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecentUgcGameViewModelDefinition : (Scope, ParametersHolder) -> RecentUgcGameViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RecentUgcGameViewModel =
        RecentUgcGameViewModel(
            scope.get<MetaApiService>(null, null),
        )

}
