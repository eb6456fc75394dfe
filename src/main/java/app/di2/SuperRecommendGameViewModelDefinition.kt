package app.di2

import app.quamenix.SuperRecommendGameViewModel
import app.di.params.a_2
import iy.h_2

object SuperRecommendGameViewModelDefinition : Function2<h_2, a_2, SuperRecommendGameViewModel> {
    override fun invoke(scope: h_2, params: a_2): SuperRecommendGameViewModel {
        // Both lookups take their types from the constructor's parameters.
        return SuperRecommendGameViewModel(scope.get(), scope.get())
    }
}
