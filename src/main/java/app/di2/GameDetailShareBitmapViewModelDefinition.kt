/*
 * Creates a GameDetailShareBitmapViewModel for Koin, taking an OauthManager2 from the calling
 * scope as its only constructor argument and ignoring the parameters.
 */
package app.di2

import app.oauth.OauthManager2
import app.share.GameDetailShareBitmapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameDetailShareBitmapViewModelDefinition : (Scope, ParametersHolder) -> GameDetailShareBitmapViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GameDetailShareBitmapViewModel =
        GameDetailShareBitmapViewModel(
            scope.get<OauthManager2>(null, null),
        )

}
