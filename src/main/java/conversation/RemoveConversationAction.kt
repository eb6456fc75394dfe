package conversation

import androidx.lifecycle.viewModelScope
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import kotlinx.coroutines.launch

class RemoveConversationAction(private val fragment: ConversationListFragment, private val conversation: MetaConversation) :
    () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            RemoveConversationCoroutine(conversation, viewModel).run()
        }
    }
}
