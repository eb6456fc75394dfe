/*
 * Koin definition that builds LogoffViewModel from three dependencies the scope resolves by type;
 * definition parameters are unused.
 */
package app.di2

import app.logoff.LogoffViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogoffViewModelDefinition : Function2<Scope, ParametersHolder, LogoffViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): LogoffViewModel {
        return LogoffViewModel(KoinScope.get(), KoinScope.get(), KoinScope.get())
    }
}
