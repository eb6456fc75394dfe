/*
 * Koin definition for AccountPasswordViewModel. Each invoke resolves MetaApiService, passed as
 * metaRepository, and AccountInteractor through scope.get, which throws if either is undefined,
 * then returns a fresh instance.
 */
package app.di2

import accountpassword.AccountPasswordViewModel
import app.data.api.MetaApiService
import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.scope.Scope

/**
 * Builds a new AccountPasswordViewModel from the scope's MetaApiService and AccountInteractor;
 * params is unused.
 */
object CounterViewModelDefinition : Function2<Scope, ParametersHolder, AccountPasswordViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountPasswordViewModel {
        return AccountPasswordViewModel(
            metaRepository = scope.get<MetaApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
