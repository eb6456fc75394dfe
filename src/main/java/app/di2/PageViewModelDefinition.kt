package app.di2

import app.choice.tab.PageViewModel
import app.di.params.a_2
import iy.h_2

object PageViewModelDefinition : Function2<h_2, a_2, PageViewModel> {
    override fun invoke(scope: h_2, params: a_2): PageViewModel {
        // Builds a new instance on every call and takes nothing from the scope.
        return PageViewModel()
    }
}
