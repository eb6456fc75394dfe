package app.di2

import app.welfare.args.GameWelfareViewModel
import app.di.params.a_2
import iy.h_2

object GameWelfareViewModelDefinition : Function2<h_2, a_2, GameWelfareViewModel> {
    override fun invoke(scope: h_2, params: a_2): GameWelfareViewModel {
        // The lookup type is taken from the constructor's single parameter.
        return GameWelfareViewModel(scope.get())
    }
}
