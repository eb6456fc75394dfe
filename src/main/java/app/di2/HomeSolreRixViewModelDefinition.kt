package app.di2

import app.di.params.a_2
import home.solrerix.HomeSolreRixViewModel
import iy.h_2

object HomeSolreRixViewModelDefinition : Function2<h_2, a_2, HomeSolreRixViewModel> {
    override fun invoke(scope: h_2, params: a_2): HomeSolreRixViewModel {
        // The lookup type is taken from the constructor's single parameter.
        return HomeSolreRixViewModel(scope.get())
    }
}
