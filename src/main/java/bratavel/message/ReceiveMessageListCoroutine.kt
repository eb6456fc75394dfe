/*
 * Loads one page of received pair messages into listLiveData. Depending on isRefresh, it either
 * restarts paging or continues from the previous page. After a refresh it also runs
 * UnreadMatchNoticeFetcher on the interactor's IO scope.
 */
package bratavel.message

import androidx.lifecycle.viewModelScope
import com.meta.box.data.interactor.UnreadMatchNoticeFetcher
import kotlinx.coroutines.launch
import app.util2.AppUtils.buildPagingState

fun NotificationViewModel.receiveMessageList(isRefresh: Boolean) {
    viewModelScope.launch {
        // pageIndex is shared with sendMessageList. A refresh resets it to 1; otherwise it
        // advances before the request, so page 1 becomes 2.
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        metaApiService.getReceiveMessageList(
            pageIndex, pageSize
        ).collect { result ->
            val value = listLiveData.value
            val list = ArrayList(value?.second ?: mutableListOf())

            listLiveData.value = list.buildPagingState(
                result.data,
                isRefresh,
                result,
                result.isSuccess && result.data?.isEmpty() == true,
            )

            if (isRefresh) {
                interactor.getIoScope().launch(block = UnreadMatchNoticeFetcher(interactor))
            }
        }
    }
}
