package app.di2

import app.fans.UserFansViewModel
import org.koin.core.parameter.ParametersHolder
import injection.KoinScope

/**
 * Builds a new UserFansViewModel with no dependencies; params is unused.
 */
object PlainViewModelDefinition : Function2<KoinScope, ParametersHolder, UserFansViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): UserFansViewModel {
        return UserFansViewModel(
        )
    }
}
