package app.di2

import accountpassword.AccountPasswordViewModel
import api.MainApiService
import app.di.params.a_2
import com.meta.box.data.interactor.AccountInteractor
import injection.KoinScope

/**
 * Builds a new AccountPasswordViewModel from the scope's MainApiService and AccountInteractor;
 * params is unused.
 */
object CounterViewModelDefinition : Function2<KoinScope, a_2, AccountPasswordViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): AccountPasswordViewModel {
        return AccountPasswordViewModel(
            mainApiService = scope.get<MainApiService>(),
            accountInteractor = scope.get<AccountInteractor>(),
        )
    }
}
