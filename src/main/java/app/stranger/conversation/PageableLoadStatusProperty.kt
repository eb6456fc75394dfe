/*
 * Reads the pageableLoadStatus value from a stranger conversation list state.
 */
package app.stranger.conversation

import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState

object PageableLoadStatusProperty {
    fun get(receiver: StrangerConversationListViewModelState) = receiver.pageableLoadStatus
}
