/*
 * Builds an EditorMainViewModel from six scope dependencies, resolved by type in constructor
 * order. The params are never read.
 */
package app.di2

import app.editor.tab.EditorMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameDetailViewModelDefinition: Function2<Scope, ParametersHolder, EditorMainViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EditorMainViewModel {
        // Each scope.get() infers its type from its argument position. A type with no binding
        // fails when this definition runs.
        return EditorMainViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
