/*
 * Applies the choices returned from chat settings to the open conversation.
 */
package app.chat2

import androidx.navigation.fragment.findNavController
import com.meta.box.ui.friend.conversation.ConversationFragment
import logging.Logger2

/**
 * 处理用户在聊天设置中的修改。
 * input: Boolean = 是否清空聊天记录
 * input: Boolean = 是否删除好友
 * input: String = 好友备注
 */
class SettingsResultHandler(private val fragment: ConversationFragment) : Function3<Boolean, Boolean, String, Unit> {
    override fun invoke(
        isClearMsg: Boolean,
        isDeleteFriend: Boolean,
        remark: String
    ) {
        Logger2.log("用户设置 isClearMsg %s isDeleteFriend %s remark %s ", isClearMsg, isDeleteFriend, remark)

        // Deleting the friend leaves the conversation at once, so clearing and remark handling are
        // skipped.
        if (isDeleteFriend) {
            fragment.findNavController().popBackStack()
            return
        }

        if (isClearMsg) {
            fragment.viewModel.clearLocalMessageState()
        }

        // Only a non-empty remark that differs from fragment.source is posted, as Pair(false,
        // remark). LiveData.setValue must be called on the main thread.
        if (remark.isNotEmpty() && remark != fragment.source) {
            fragment.viewModel.resultLiveData.setValue(Pair(false, remark))
        }
    }
}
