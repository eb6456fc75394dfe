/*
 * Koin definition that produces a new TSLaunchViewModel on each call, with no scope lookups and
 * the parameters unused.
 */
package app.di2

import app.launch2.TSLaunchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TSLaunchViewModelDefinition : (Scope, ParametersHolder) -> TSLaunchViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TSLaunchViewModel = TSLaunchViewModel()

}
