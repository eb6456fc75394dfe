package conversation

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import kotlinx.coroutines.launch
import app.navigation.FriendNavigator

class ConversationClickHandler(
    private val fragment: ConversationListFragment,
) : Function3<BaseQuickAdapter<*,*>, View, Int, Unit> {
    override fun invoke(
        adapter: BaseQuickAdapter<*,*>,
        view: View,
        position: Int
    ) {
        // The item is read from the fragment's adapter, not the one passed in. A null item skips
        // selection and navigation, but the click is still tracked.
        val item = fragment.adapter.getItem(position) as MetaConversation?
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_CONVERSATION_CLICK,
            Pair("version", 2),
            Pair("source","app")
        )
        val viewModel = fragment.viewModel
        // The selection is set inside a coroutine, while navigation is called directly and may run
        // first.
        viewModel.viewModelScope.launch {
            item?.targetId?.let { targetId ->
                viewModel.selectedConversation.value = Pair(targetId, item.conversationType)
            }
        }
        item?.targetId?.let { FriendNavigator.navigateToConversation(fragment, it) }
    }
}
