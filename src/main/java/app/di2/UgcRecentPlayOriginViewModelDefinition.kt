package app.di2

import app.ugc.recent.UgcRecentPlayOriginViewModel
import app.di.params.a_2
import iy.h_2

object UgcRecentPlayOriginViewModelDefinition : Function2<h_2, a_2, UgcRecentPlayOriginViewModel> {
    override fun invoke(scope: h_2, params: a_2): UgcRecentPlayOriginViewModel {
        // Three lookups, each typed by the constructor parameter in that position.
        return UgcRecentPlayOriginViewModel(scope.get(), scope.get(), scope.get())
    }
}
