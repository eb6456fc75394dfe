/*
 * Koin definition that creates a ShareLeCoinHelpViewModel, resolving its one constructor argument
 * from the scope by type.
 */
package app.di2

import app.share.help.ShareLeCoinHelpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareLeCoinHelpViewModelDefinition : Function2<Scope, ParametersHolder, ShareLeCoinHelpViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShareLeCoinHelpViewModel {
        return ShareLeCoinHelpViewModel(scope.get())
    }
}
