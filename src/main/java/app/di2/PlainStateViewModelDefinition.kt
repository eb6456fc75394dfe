/*
 * Koin definition that returns a new AddFriendViewModel on each invoke. The constructor takes no
 * arguments, so scope and params are unused.
 */
package app.di2

import app.friend2.AddFriendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlainStateViewModelDefinition : Function2<Scope, ParametersHolder, AddFriendViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddFriendViewModel {
        return AddFriendViewModel(
        )
    }
}
