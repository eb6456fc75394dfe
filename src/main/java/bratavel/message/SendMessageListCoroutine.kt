/*
 * Loads one page of sent pair messages into listLiveData, following the same paging steps as
 * receiveMessageList but with no fetch after a refresh.
 */
package bratavel.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util2.AppUtils.buildPagingState

fun NotificationViewModel.sendMessageList(isRefresh: Boolean) {
    viewModelScope.launch {
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        metaApiService.getSendMessageList(
            pageIndex, pageSize
        ).collect { result ->
            val value = listLiveData.value
            val list = ArrayList(value?.second ?: mutableListOf())

            // The last argument is true only for a successful result whose data is an empty list;
            // null data gives false.
            listLiveData.value = list.buildPagingState(
                result.data,
                isRefresh,
                result,
                result.isSuccess && result.data?.isEmpty() == true,
            )
        }
    }
}
