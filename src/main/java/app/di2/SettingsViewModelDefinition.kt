package app.di2

import app.ugc.detail.UgcDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments are resolved from the scope by type. p2 is never read.
 */
object SettingsViewModelDefinition: Function2<Scope, ParametersHolder, UgcDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UgcDetailViewModel {
        return UgcDetailViewModel(
            p1.get(),
            p1.get(),
        )
    }
}
