/*
 * Clears the private conversation with one user through the view model's IM interactor and
 * forwards the callback's ImUpdate to imUpdateLiveData.
 */
package app.chat.settings

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate

class ClearMessagesCoroutine(private val viewModel: ChatSettingViewModel, private val uuid : String) {

    suspend operator fun invoke() {
        viewModel.imInteractor.clearMessages(Conversation.ConversationType.PRIVATE, uuid, ClearMessagesCallback(viewModel))
    }

    private class  ClearMessagesCallback (private val viewModel: ChatSettingViewModel): Function1<ImUpdate, Unit> {
        override fun invoke(update: ImUpdate) {
            // postValue can be called from any thread, so it works whichever thread the interactor
            // calls back on.
            viewModel.imUpdateLiveData.postValue(update)
        }
    }
}
