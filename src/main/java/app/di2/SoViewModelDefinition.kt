/*
 * Koin definition that creates a TagGameListViewModel, whose single constructor argument comes
 * from a scope lookup typed by that parameter.
 */
package app.di2

import gametag.TagGameListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SoViewModelDefinition : (Scope, ParametersHolder) -> TagGameListViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): TagGameListViewModel {
        return TagGameListViewModel(scope.get())
    }

}
