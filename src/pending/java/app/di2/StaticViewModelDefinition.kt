package app.di2

import org.koin.core.parameter.ParametersHolder
import app.ui.viewmodel.EmptyViewModel
import injection.KoinScope

/**
 * Builds a new EmptyViewModel that takes no dependencies; params is unused.
 */
object StaticViewModelDefinition : Function2<KoinScope, ParametersHolder, EmptyViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): EmptyViewModel {
        return EmptyViewModel(
        )
    }
}
