package app.di2

import app.developer.DeveloperViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeveloperViewModelDefinition : (Scope, ParametersHolder) -> DeveloperViewModel {

    /**
     * Takes nothing from the scope or parameters; every call returns a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeveloperViewModel = DeveloperViewModel()

}
