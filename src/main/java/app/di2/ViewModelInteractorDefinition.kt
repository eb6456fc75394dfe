/*
 * Builds an AccountSettingViewModel from the scope's AccountInteractor and OauthManager2, resolved
 * in that order, so a missing AccountInteractor throws before OauthManager2 is looked up.
 * Parameters are ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.account.AccountSettingViewModel
import app.oauth.OauthManager2
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.scope.Scope

internal object ViewModelInteractorDefinition : Function2<Scope, ParametersHolder, AccountSettingViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AccountSettingViewModel = AccountSettingViewModel(
        scope.get<AccountInteractor>(),
        scope.get<OauthManager2>(),
    )
}
