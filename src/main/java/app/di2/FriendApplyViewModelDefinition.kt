package app.di2

import app.friend3.FriendApplyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FriendApplyViewModel takes no dependencies, so the scope and parameters are unused.
 */
internal object FriendApplyViewModelDefinition : Function2<Scope, ParametersHolder, FriendApplyViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendApplyViewModel = FriendApplyViewModel()
}
