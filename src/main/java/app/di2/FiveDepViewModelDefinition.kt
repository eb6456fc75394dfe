/*
 * Koin definition that builds MainViewModel, despite the object name, from five dependencies each
 * resolved by type from the scope.
 */
package app.di2

import app.editor.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FiveDepViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): MainViewModel {
        return MainViewModel(KoinScope.get(), KoinScope.get(), KoinScope.get(), KoinScope.get(), KoinScope.get())
    }
}
