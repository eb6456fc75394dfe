package app.di2

import accountpassword.AccountPasswordViewModel
import api.MainApiService
import org.koin.core.parameter.ParametersHolder
import com.meta.box.data.interactor.AccountInteractor
import injection.KoinScope

/**
 * Builds a new AccountPasswordViewModel from the scope's MainApiService and AccountInteractor;
 * params is unused.
 */
object CounterViewModelDefinition : Function2<KoinScope, ParametersHolder, AccountPasswordViewModel> {
    override fun invoke(scope: KoinScope, params: ParametersHolder): AccountPasswordViewModel {
        return AccountPasswordViewModel(
            mainApiService = scope.get<MainApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
