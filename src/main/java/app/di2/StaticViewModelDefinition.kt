package app.di2

import app.di.params.a_2
import app.ui.viewmodel.EmptyViewModel
import injection.KoinScope

/**
 * Builds a new EmptyViewModel that takes no dependencies; params is unused.
 */
object StaticViewModelDefinition : Function2<KoinScope, a_2, EmptyViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): EmptyViewModel {
        return EmptyViewModel(
        )
    }
}
