/*
 * Koin definition that creates a MySubscribedGameViewModel, filling both positional constructor
 * arguments from the scope according to the parameter types they are passed to.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscribe.MySubscribedGameViewModel

internal object EqViewModelDefinition : (Scope, ParametersHolder) -> MySubscribedGameViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MySubscribedGameViewModel {
        return MySubscribedGameViewModel(scope.get(), scope.get())
    }
}
