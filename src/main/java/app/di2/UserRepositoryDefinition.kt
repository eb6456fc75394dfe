package app.di2

import com.meta.box.data.interactor.TokenLockReporter
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope

/**
 * Returns a TokenLockReporter built from the API service; the parameters holder is never read.
 */
object UserRepositoryDefinition : Function2<Scope, ParametersHolder, TokenLockReporter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenLockReporter {
        return TokenLockReporter(scope.a(null, AppApiService::class, null))
    }
}
