/*
 * Reads the loadMore value from a stranger conversation list state.
 */
package app.stranger.conversation

import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState

object LoadMoreProperty {
    fun get(receiver: StrangerConversationListViewModelState) = receiver.loadMore
}
