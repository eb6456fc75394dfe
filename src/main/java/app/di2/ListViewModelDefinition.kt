/*
 * Koin definition returning a new AppraiseViewModel with no constructor arguments. It reads
 * neither the scope nor the params.
 */
package app.di2

import app.appraise.AppraiseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListViewModelDefinition: Function2<Scope, ParametersHolder, AppraiseViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppraiseViewModel {
        return AppraiseViewModel()
    }
}
