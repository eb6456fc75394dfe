package app.di2

import app.fans.UserFansViewModel
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new UserFansViewModel with no dependencies; params is unused.
 */
object PlainViewModelDefinition : Function2<KoinScope, a_2, UserFansViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): UserFansViewModel {
        return UserFansViewModel(
        )
    }
}
