package app.di2

import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.ui.im.chatsetting.RemarkViewModel
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope

/**
 * Builds a RemarkViewModel from the API service and FriendInteractor; the parameters holder is
 * never read.
 */
object ChatSettingViewModelDefinition : Function2<Scope, ParametersHolder, RemarkViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemarkViewModel {
        return RemarkViewModel(scope.a(null, AppApiService::class, null), scope.a(null, FriendInteractor::class, null))
    }
}
