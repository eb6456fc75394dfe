/*
 * Toggles a conversation's top flag through imInteractor in viewModelScope and ignores the outcome
 * through NoOpImUpdateHandler.
 */
package conversation

import androidx.lifecycle.viewModelScope
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import kotlinx.coroutines.launch

internal fun ConversationViewModel.setConversationToTop(conversation: MetaConversation) {
    viewModelScope.launch {
        // A null isTop counts as false, so the request sets the flag to true.
        val isTop = conversation.isTop ?: false
        imInteractor.setConversationTop(
            conversationType = conversation.conversationType,
            targetId = conversation.targetId,
            isTop = !isTop,
            handler = NoOpImUpdateHandler
        )
    }
}
