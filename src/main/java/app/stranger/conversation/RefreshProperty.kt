/*
 * Reads the refresh value from a stranger conversation list state.
 */
package app.stranger.conversation

import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState

object RefreshProperty {
    fun get(receiver: StrangerConversationListViewModelState) = receiver.refresh
}
