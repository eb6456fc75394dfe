/*
 * Builds the Epoxy rows for the stranger conversation list from one state snapshot, then updates
 * the fragment's refresh and loading views. Each conversation becomes a StrangerConversationItem
 * keyed by its targetId whose click runs ConversationRemoveAction. A load-more footer that
 * dispatches ConversationRefreshAction follows the rows.
 */
package app.stranger.conversation

import app.result.LoadStatus
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Async
import app.ui.epoxy.loadMoreFooter
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.R
import com.meta.box.ui.core.views.MetaEpoxyController
import com.meta.box.ui.im.stranger.StrangerConversationListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

class ConversationListController(private val context: StrangerConversationListFragment) :
    Function4<MetaEpoxyController, List<MetaConversation>, Async<*>, LoadStatus, Unit> {
    override fun invoke(
        data: MetaEpoxyController,
        conversations: List<MetaConversation>,
        loadMore: Async<*>,
        pageableLoadStatus: LoadStatus
    ) {
        Logger2.logX("epoxyController %s   %s", conversations.size, pageableLoadStatus)

        // With an empty list nothing is added to the controller, not even the footer.
        if (conversations.isNotEmpty()) {
            for (conversation in conversations) {
                val targetId = conversation.targetId
                val callback = ConversationRemoveAction(context, conversation)
                val item = StrangerConversationItem(conversation, callback)
                item.id(targetId)
                data.add(item)
            }

            if (conversations.isNotEmpty()) {
                data.loadMoreFooter(
                    loadMore,
                    onLoadMore = ConversationRefreshAction(context)
                )
            }
        }

        // The view updates run in a coroutine on the main dispatcher in the fragment's view
        // lifecycle scope, so they happen after this build returns.
        context.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            context.binding.swipeRefreshLayout.finishRefresh()
            // An empty-result refresh shows the no-message text only when the list is empty; a
            // refresh error shows the retry text even if rows exist; any other status hides the
            // loading view.
            if (pageableLoadStatus == LoadStatus.RefreshEmptyResult && conversations.isEmpty()) {
                context.binding.loadingView.showMessage(context.getString(R.string.no_message))
            } else if (pageableLoadStatus == LoadStatus.RefreshError) {
                context.binding.loadingView.showMessage(context.getString(R.string.loading_failed_click_to_retry))
            } else {
                context.binding.loadingView.hide()
            }
        }
    }
}
