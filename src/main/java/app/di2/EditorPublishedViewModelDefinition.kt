package app.di2

import app.editor.published.EditorPublishedViewModel
import app.di.params.a_2
import iy.h_2

object EditorPublishedViewModelDefinition : Function2<h_2, a_2, EditorPublishedViewModel> {
    override fun invoke(scope: h_2, params: a_2): EditorPublishedViewModel {
        // The lookup type is taken from the constructor's single parameter.
        return EditorPublishedViewModel(scope.get())
    }
}
