/*
 * Builds a LoginViewModel from the scope's MetaApiService and its AccountInteractor.
 */
package app.di2

import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope
import app.login2.LoginViewModel

object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginViewModel {
        // Both dependencies come from the same scope; injection parameters are ignored.
        return LoginViewModel(scope.get(MetaApiService::class), scope.get(AccountInteractor::class))
    }
}
