package app.di2

import app.friend2.AddFriendViewModel
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new AddFriendViewModel with no dependencies; params is unused.
 */
object PlainStateViewModelDefinition : Function2<KoinScope, a_2, AddFriendViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): AddFriendViewModel {
        return AddFriendViewModel(
        )
    }
}
