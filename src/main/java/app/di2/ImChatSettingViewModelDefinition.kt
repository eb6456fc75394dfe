/*
 * Builds a ChatSettingViewModel, from the chat.settings package, using three scope-resolved
 * dependencies: the MetaApiService, the ImInteractor and the FriendInteractor.
 */
package app.di2

import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.ImInteractor
import app.chat.settings.ChatSettingViewModel
import org.koin.core.parameter.ParametersHolder
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

object ImChatSettingViewModelDefinition : Function2<Scope, ParametersHolder, ChatSettingViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatSettingViewModel {
        // Parameters passed at injection time are never read.
        return ChatSettingViewModel(scope.get(MetaApiService::class), scope.get(ImInteractor::class), scope.get(FriendInteractor::class))
    }
}
