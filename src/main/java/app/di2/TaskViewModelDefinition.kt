/*
 * Koin definition building a QuaraLixViewModel from one dependency the scope resolves by type. The
 * definition parameters are ignored.
 */
package app.di2

import quaralix.QuaraLixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaskViewModelDefinition: Function2<Scope, ParametersHolder, QuaraLixViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): QuaraLixViewModel {
        return QuaraLixViewModel(
            scope.get(),
        )
    }
}
