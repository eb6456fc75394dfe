/*
 * Launches a coroutine in viewModelScope that requests the page after the last loaded message and
 * passes each emission to MessageDetailLoadMoreCollector, which updates the state.
 */
package conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MessageDetailViewModel.loadMore(pageSize: Int) {
    viewModelScope.launch {
        // The arguments read sessionState once, when the call is built, and a selected key of
        // "all" is sent as null.
        messageRepository.getSubGroupMsgListFlow(
            // send time of the last loaded message, null when nothing is loaded yet
            this@loadMore.sessionState.value.pageListSource.allList
                .takeIf { it.isNotEmpty() }
                ?.lastOrNull()
                ?.sendTime,
            false,
            this@loadMore.sessionState.value.groupId,
            pageSize,
            this@loadMore.sessionState.value.selectSubGroupKey.takeIf { it != "all" }
        ).collect(
            MessageDetailLoadMoreCollector(
                viewModel = this@loadMore,
                pageSize = pageSize
            )
        )
    }
}
