package app.di2

import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.LogoffInteractor
import api.MainApiService
import injection.KoinScope

/**
 * Builds a new LogoffInteractor from MainApiService and AccountInteractor in the scope; params is
 * unused.
 */
object LogoffInteractorDefinition : Function2<KoinScope, ParametersHolder, LogoffInteractor> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): LogoffInteractor {
        return LogoffInteractor(
            mainApi = scope.get<MainApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
