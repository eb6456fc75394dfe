package app.di2

import com.meta.box.data.interactor.AccountInteractor
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope
import app.login2.LoginViewModel

object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginViewModel {
        // Passes the API service, then AccountInteractor; the parameters holder is never read.
        return LoginViewModel(scope.a(null, AppApiService::class, null), scope.a(null, AccountInteractor::class, null))
    }
}
