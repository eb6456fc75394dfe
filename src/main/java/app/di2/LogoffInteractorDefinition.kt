package app.di2

import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.LogoffInteractor
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds a new LogoffInteractor from MetaApiService and AccountInteractor in the scope; params is
 * unused.
 */
object LogoffInteractorDefinition : Function2<Scope, ParametersHolder, LogoffInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogoffInteractor {
        return LogoffInteractor(
            metaRepository = scope.get<MetaApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
