/*
 * Koin definition for MoreFeaturesViewModel that fills all six positional constructor arguments
 * from the scope, each lookup taking the type of the parameter in its position.
 */
package app.di2

import app.editor.MoreFeaturesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NpViewModelDefinition : (Scope, ParametersHolder) -> MoreFeaturesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MoreFeaturesViewModel {
        return MoreFeaturesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
