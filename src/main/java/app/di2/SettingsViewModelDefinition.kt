package app.di2

import app.ugc.detail.UgcDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments are resolved from the scope by type. params is never read.
 */
object SettingsViewModelDefinition: Function2<Scope, ParametersHolder, UgcDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): UgcDetailViewModel {
        return UgcDetailViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
