/*
 * Koin definition that creates a RealNameViewModel from four scope lookups, each resolved by the
 * type of the constructor parameter it is passed to.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import realname.RealNameViewModel

internal object OqViewModelDefinition : (Scope, ParametersHolder) -> RealNameViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RealNameViewModel {
        return RealNameViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
