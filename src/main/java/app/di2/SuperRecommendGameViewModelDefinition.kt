/*
 * Koin definition for SuperRecommendGameViewModel; both constructor arguments are resolved from
 * the scope by their declared types.
 */
package app.di2

import app.quamenix.SuperRecommendGameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SuperRecommendGameViewModelDefinition : Function2<Scope, ParametersHolder, SuperRecommendGameViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SuperRecommendGameViewModel {
        return SuperRecommendGameViewModel(scope.get(), scope.get())
    }
}
