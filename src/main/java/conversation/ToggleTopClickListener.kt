package conversation

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.lifecycle.viewModelScope
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import kotlinx.coroutines.launch
import app.util6.PopupHelper

class ToggleTopClickListener(private val conversation: MetaConversation, private val fragment: ConversationListFragment, private val popupHolder: PopupHelper) : (View) -> Unit {

    override fun invoke(view: View) {
        val type = when (conversation.isTop) {
            true -> "untop"
            else -> "top"
        }
        EventTracker.trackWithPairs(EventCatalog.CONVERSATION_TOP_CLICK, Pair("version", 2), Pair("type", type))

        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.setConversationToTop(conversation)
        }
        val window = popupHolder.popupWindow
        window?.dismiss()
    }
}
