/*
 * Koin definition that creates an EditorRenameViewModel, resolving its one constructor argument
 * from the scope by type.
 */
package app.di2

import app.editor.rename.EditorRenameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditorRenameViewModelDefinition : Function2<Scope, ParametersHolder, EditorRenameViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EditorRenameViewModel {
        return EditorRenameViewModel(scope.get())
    }
}
