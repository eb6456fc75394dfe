/*
 * Koin definition that constructs a ProxyStartupInteractor directly, with no dependencies taken
 * from the scope.
 */
package app.di2

import com.meta.box.data.interactor.ProxyStartupInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProxyStartupInteractorDefinition : Function2<Scope, ParametersHolder, ProxyStartupInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProxyStartupInteractor {
        return ProxyStartupInteractor()
    }
}
