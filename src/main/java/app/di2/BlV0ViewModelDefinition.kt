/*
 * Koin definition for GameDetailShareCircleSearchViewModel in which both constructor arguments are
 * looked up in the scope, so both types must be resolvable there.
 */
package app.di2

import app.share.GameDetailShareCircleSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlV0ViewModelDefinition : (Scope, ParametersHolder) -> GameDetailShareCircleSearchViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GameDetailShareCircleSearchViewModel {
        return GameDetailShareCircleSearchViewModel(scope.get(), scope.get())
    }
}
