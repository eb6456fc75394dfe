package app.di2

import com.meta.box.ui.developer.viewmodel.DeveloperViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeveloperViewModelDefinition : (Scope, ParametersHolder) -> DeveloperViewModel {

    /**
     * Takes the KV store from the scope; the parameters are not read. Every call returns a new
     * instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeveloperViewModel = DeveloperViewModel(scope.get())

}
