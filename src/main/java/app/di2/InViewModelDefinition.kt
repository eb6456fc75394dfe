/*
 * Koin definition that builds a RepositoryViewModel from one dependency, resolved out of the scope
 * by the constructor's parameter type.
 */
package app.di2

import app.viewmodel.RepositoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InViewModelDefinition : (Scope, ParametersHolder) -> RepositoryViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): RepositoryViewModel {
        return RepositoryViewModel(scope.get())
    }
}
