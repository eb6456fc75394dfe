package app.di2

import app.share.help.ShareLeCoinHelpViewModel
import app.di.params.a_2
import iy.h_2

object ShareLeCoinHelpViewModelDefinition : Function2<h_2, a_2, ShareLeCoinHelpViewModel> {
    override fun invoke(scope: h_2, params: a_2): ShareLeCoinHelpViewModel {
        // The lookup type is taken from the constructor's single parameter.
        return ShareLeCoinHelpViewModel(scope.get())
    }
}
