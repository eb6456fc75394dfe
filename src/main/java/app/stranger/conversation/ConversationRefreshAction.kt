/*
 * Load-more footer callback that dispatches a LoadMoreAction built with the fragment's view model
 * to that same view model.
 */
package app.stranger.conversation

import com.meta.box.ui.im.stranger.StrangerConversationListFragment

class ConversationRefreshAction(private val context: StrangerConversationListFragment) : Function0<Unit> {
    override fun invoke() {
        context.viewModel.dispatch(LoadMoreAction(context.viewModel))
    }
}
