/*
 * Deletes a friend through FriendBiz and reports the outcome on statusLiveData, starting with
 * Start. Only a successful result whose data is true counts as success: the friend cache is
 * cleared and the private conversation is deleted before DeleteFriendSuccess is set. Anything else
 * sets Failed, carrying the exception's message or an empty string.
 */
package app.chat.settings

import app.chat.settings.ChatSettingViewModel.Status.DeleteFriendSuccess
import app.chat.settings.ChatSettingViewModel.Status.Failed
import app.chat.settings.ChatSettingViewModel.Status.Start
import com.ly123.tes.mgs.metacloud.model.Conversation
import app.friend.FriendBiz

class RemoveFriendCoroutine(private val viewModel: ChatSettingViewModel, private val uuid: String) {

    suspend operator fun invoke() {
        viewModel.statusLiveData.value = Start

        val result = FriendBiz.deleteFriend(uuid)
        viewModel.statusLiveData.value =
            if (result.isSuccess && result.data == true) {
                viewModel.friendCache.clear()
                viewModel.imInteractor.deleteConversation(Conversation.ConversationType.PRIVATE, uuid)
                DeleteFriendSuccess
            } else {
                Failed.apply {
                    message = result.exception?.message.orEmpty()
                }
            }
    }
}
