/*
 * Fetches one page of 30 subscribed games and merges it into pageState. A refresh resets
 * requestPage, replaces the page with a REFRESH result and clears any selection. A load-more
 * appends to the existing list and emits LOAD_MORE with only the new items. requestPage advances
 * only on success, so a failed page is requested again on the next call.
 */
package subscribe

import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.model.choice.ChoiceGameListApiResult

suspend fun MySubscribedGameViewModel.requestData(isRefresh: Boolean) {
    if (isRefresh) {
        requestPage = 1
    }
    metaRepository.fetchSubscribedGames(30, requestPage).collect {
        if (it.isSuccess) {
            // Example: a refresh sets the page to 1, and on success it becomes 2, so the next
            // load-more asks for page 2.
            requestPage++
        }
        if (isRefresh) {
            // A failed or null result maps to null items and so produces an EMPTY page.
            val items = toMyGameItems((it.data as ChoiceGameListApiResult?)?.dataList)
            pageState.value =
                if (items.isNullOrEmpty()) {
                    PagedList(
                        arrayListOf(),
                        ListType.REFRESH,
                        emptyList(),
                        ListStatus.EMPTY,
                        ""
                    )
                } else {
                    PagedList(items, ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "")
                }
            // The check avoids emitting null when there is no selection to clear.
            if (selectedItems.value != null) {
                selectedItems.value = null
            }
        } else {
            // With no page loaded yet, a load-more acts like a first load with REFRESH type.
            // return@collect skips the append path for this result.
            if (pageState.value == null) {
                val items = toMyGameItems((it.data as ChoiceGameListApiResult?)?.dataList)
                pageState.value =
                    if (items.isNullOrEmpty()) {
                        PagedList(
                            arrayListOf(),
                            ListType.REFRESH,
                            emptyList(),
                            ListStatus.EMPTY,
                            ""
                        )
                    } else {
                        PagedList(items, ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "")
                    }
                return@collect
            }
            val list = pageState.value!!.allList
            val items = toMyGameItems((it.data as ChoiceGameListApiResult?)?.dataList)
            // An empty extra page keeps the list unchanged and reports EMPTY, which signals that
            // no more items are available.
            if (items.isNullOrEmpty()) {
                pageState.value =
                    PagedList(list, ListType.LOAD_MORE, emptyList(), ListStatus.EMPTY, "")
            } else {
                // Items are appended in place to the list object already held by pageState.
                list.addAll(items)
                pageState.value =
                    PagedList(list, ListType.LOAD_MORE, items, ListStatus.SUCCEED, "")
            }
            if (selectedItems.value != null) {
                // The selection is re-emitted so its observers run again against the longer list.
                selectedItems.value = selectedItems.value
            }
        }
    }
}
