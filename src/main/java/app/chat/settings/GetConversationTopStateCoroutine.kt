/*
 * Reads whether the private conversation with one user is pinned. The Boolean reply reaches
 * GetConversationTopStateCallback through BooleanCallbackAdapter. That callback wraps the flag in
 * a ConversationTopDispatch and hands it to the view model dispatcher's runOnMainThread.
 */
package app.chat.settings

import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.interactor.BooleanCallbackAdapter

class GetConversationTopStateCoroutine(private val viewModel: ChatSettingViewModel, private val uuid: String) {

    suspend operator fun invoke() {
        MetaCloud.getConversationTop(Conversation.ConversationType.PRIVATE, uuid, BooleanCallbackAdapter(
            GetConversationTopStateCallback(viewModel)
        ))
    }
}

class GetConversationTopStateCallback(private val viewModel: ChatSettingViewModel) : Function1<Boolean, Unit> {
    override fun invoke(top: Boolean) {
        viewModel.dispatcher.runOnMainThread(ConversationTopDispatch(top))
    }
}
