package app.di2

import app.friend2.AddFriendViewModel
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new AddFriendViewModel with no dependencies; params is unused.
 */
object PlainStateViewModelDefinition : Function2<KoinScope, ParametersHolder, AddFriendViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): AddFriendViewModel {
        return AddFriendViewModel(
        )
    }
}
