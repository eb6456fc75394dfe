/*
 * Launches a first-page request for the current group and subgroup, and passes its emissions to
 * MessageDetailRefreshCollector.
 */
package conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MessageDetailViewModel.refresh(pageSize: Int) {
    viewModelScope.launch {
        // The second argument is true unless the current list already has succeeded status, and
        // "all" is sent as a null subgroup key.
        messageRepository.getSubGroupMsgListFlow(
            null,
            !this@refresh.sessionState.value.pageListSource.isSucceed,
            this@refresh.sessionState.value.groupId,
            pageSize,
            this@refresh.sessionState.value.selectSubGroupKey.takeIf { it != "all" }
        ).collect(
            MessageDetailRefreshCollector(
                viewModel = this@refresh,
                pageSize = pageSize
            )
        )
    }
}
