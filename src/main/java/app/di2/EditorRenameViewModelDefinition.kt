package app.di2

import app.editor.rename.EditorRenameViewModel
import app.di.params.a_2
import iy.h_2

object EditorRenameViewModelDefinition : Function2<h_2, a_2, EditorRenameViewModel> {
    override fun invoke(scope: h_2, params: a_2): EditorRenameViewModel {
        // The lookup type is taken from the constructor's single parameter.
        return EditorRenameViewModel(scope.get())
    }
}
