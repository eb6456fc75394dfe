package app.di2

import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.ImInteractor
import app.chat.settings.ChatSettingViewModel
import app.di.params.ParametersHolder
import app.data.api.AppApiService
import iy.Scope

object ImChatSettingViewModelDefinition : Function2<Scope, ParametersHolder, ChatSettingViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatSettingViewModel {
        // Builds ChatSettingViewModel from the API service, ImInteractor and FriendInteractor, in
        // that order; the parameters holder is unused.
        return ChatSettingViewModel(scope.a(null, AppApiService::class, null), scope.a(null, ImInteractor::class, null), scope.a(null, FriendInteractor::class, null))
    }
}
