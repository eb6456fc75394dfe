/*
 * Koin definition for UgcRecentPlayOriginViewModel; each of its three constructor arguments is
 * resolved from the scope by its declared type.
 */
package app.di2

import app.ugc.recent.UgcRecentPlayOriginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UgcRecentPlayOriginViewModelDefinition : Function2<Scope, ParametersHolder, UgcRecentPlayOriginViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): UgcRecentPlayOriginViewModel {
        return UgcRecentPlayOriginViewModel(scope.get(), scope.get(), scope.get())
    }
}
