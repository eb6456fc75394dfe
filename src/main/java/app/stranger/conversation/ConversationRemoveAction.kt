/*
 * Serves as a conversation row's click handler. It first dispatches ClearUnreadCountAction for the
 * conversation's targetId. It then navigates from the fragment to that conversation through
 * FriendNavigator.
 */
package app.stranger.conversation

import app.navigation.FriendNavigator
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.ui.im.stranger.StrangerConversationListFragment

class ConversationRemoveAction(
    private val context: StrangerConversationListFragment,
    private val conversation: MetaConversation
) : Function0<Unit> {
    override fun invoke() {
        context.viewModel.dispatch(ClearUnreadCountAction(context.viewModel, conversation.targetId))
        FriendNavigator.navigateToConversation(context, conversation.targetId)
    }
}
