/*
 * Koin definition for GameDetailShareViewModel that passes metaRepository and oauthManager by
 * name, each resolved from the scope by that parameter's type.
 */
package app.di2

import app.share.GameDetailShareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlViewModelDefinition : (Scope, ParametersHolder) -> GameDetailShareViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GameDetailShareViewModel {
        return GameDetailShareViewModel(metaRepository = scope.get(), oauthManager = scope.get())
    }
}
