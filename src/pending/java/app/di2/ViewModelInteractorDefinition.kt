package app.di2

import app.account.AccountSettingViewModel
import app.oauth.OauthManager2
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.scope.Scope

/**
 * Builds AccountSettingViewModel; both dependencies must be registered in the scope, and the
 * second argument is ignored.
 */
internal object ViewModelInteractorDefinition : Function2<Scope, fy.a_2, AccountSettingViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): AccountSettingViewModel = AccountSettingViewModel(
        scope.get<AccountInteractor>(),
        scope.get<OauthManager2>(),
    )
}
