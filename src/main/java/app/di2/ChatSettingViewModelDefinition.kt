/*
 * Produces a RemarkViewModel from two scope-resolved dependencies, the MetaApiService and the
 * FriendInteractor.
 */
package app.di2

import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.ui.im.chatsetting.RemarkViewModel
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object ChatSettingViewModelDefinition : Function2<Scope, ParametersHolder, RemarkViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemarkViewModel {
        // The API service is resolved first, then the friend interactor; parameters are unused.
        return RemarkViewModel(scope.get(MetaApiService::class), scope.get(FriendInteractor::class))
    }
}
