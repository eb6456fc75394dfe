/*
 * Koin definition building a FriendViewModel whose single constructor argument is resolved from
 * the scope by its parameter type.
 */
package app.di2

import app.share.FriendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlR1ViewModelDefinition: (Scope, ParametersHolder) -> FriendViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FriendViewModel {
        return FriendViewModel(scope.get())
    }

}
