/*
 * Builds a TokenLockReporter from the MetaApiService resolved in the scope.
 */
package app.di2

import com.meta.box.data.interactor.TokenLockReporter
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object UserRepositoryDefinition : Function2<Scope, ParametersHolder, TokenLockReporter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenLockReporter {
        // Nothing else is injected, and the parameters holder is unused.
        return TokenLockReporter(scope.get(MetaApiService::class))
    }
}
