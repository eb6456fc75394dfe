/*
 * Koin definition for ControllerInteractor: both constructor arguments are resolved from the
 * scope, each by the type the constructor declares for it.
 */
package app.di2

import com.meta.box.data.interactor.ControllerInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControllerInteractorDefinition : Function2<Scope, ParametersHolder, ControllerInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): ControllerInteractor {
        return ControllerInteractor(
            scope.get(),
            scope.get()
        )
    }
}
