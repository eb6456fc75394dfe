/*
 * Pins or unpins the private conversation with one user according to top, using the view model's
 * IM interactor. The ImUpdate from the callback is posted to imUpdateLiveData, the same route
 * ClearMessagesCoroutine uses.
 */
package app.chat.settings

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate

class SetConversationTopCoroutine
    (private val viewModel: ChatSettingViewModel, private val uuid: String, private val top: Boolean) {

    suspend operator fun invoke() {
        viewModel.imInteractor.setConversationTop(
            Conversation.ConversationType.PRIVATE,
            uuid,
            top,
            SetConversationTopCallback(viewModel)
        )
    }

    private class SetConversationTopCallback(private val viewModel: ChatSettingViewModel) : Function1<ImUpdate, Unit> {
        override fun invoke(update: ImUpdate) {
            viewModel.imUpdateLiveData.postValue(update)
        }
    }
}
