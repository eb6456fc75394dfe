/*
 * Koin definition that creates an EditorPublishedViewModel, taking its one constructor argument
 * from the scope by the declared type.
 */
package app.di2

import app.editor.published.EditorPublishedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditorPublishedViewModelDefinition : Function2<Scope, ParametersHolder, EditorPublishedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): EditorPublishedViewModel {
        return EditorPublishedViewModel(scope.get())
    }
}
