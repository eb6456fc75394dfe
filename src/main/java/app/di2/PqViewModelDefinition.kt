/*
 * Koin definition building a RealNameClearViewModel, resolving its single constructor argument
 * from the scope by the parameter's type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import realname.dialog.RealNameClearViewModel

internal object PqViewModelDefinition : (Scope, ParametersHolder) -> RealNameClearViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RealNameClearViewModel {
        return RealNameClearViewModel(scope.get())
    }
}
