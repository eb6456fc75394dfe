/*
 * Koin definition that returns a new UserFansViewModel on each invoke. It needs no dependencies,
 * so scope and params go unused.
 */
package app.di2

import app.fans.UserFansViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlainViewModelDefinition : Function2<Scope, ParametersHolder, UserFansViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserFansViewModel {
        return UserFansViewModel(
        )
    }
}
