/*
 * Replaces the loaded messages with the first page of a refresh. Successful results are filtered
 * to supported content and become the whole list, or an empty list with status EMPTY. A failure
 * keeps the old list, marks it FAILED and sets a toast message.
 */
package conversation

import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.im.SystemMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MessageDetailRefreshCollector(
    private val viewModel: MessageDetailViewModel,
    private val pageSize: Int
) : FlowCollector<DataResult<List<SystemMessage>>> {

    override suspend fun emit(value: DataResult<List<SystemMessage>>) {
        if (value.isSuccess) {
            viewModel.sessionState.update {
                val newList = value.data
                    ?.filter { m -> m.isSupportContent() }
                    ?.let(::ArrayList)
                val pagedList = if (newList.isNullOrEmpty()) {
                    PagedList(ArrayList(), ListType.REFRESH, emptyList<SystemMessage>(), ListStatus.EMPTY, "")
                } else {
                    PagedList(newList, ListType.REFRESH, emptyList<SystemMessage>(), ListStatus.SUCCEED, "")
                }
                // The end flag compares the unfiltered size with pageSize. With pageSize 20, a
                // result of 20 items leaves more to load even if filtering drops some, while 7
                // items or a null list mark the end.
                it.copy(
                    pageListSource = pagedList,
                    isLoadMoreEnd = (value.data?.size != pageSize)
                )
            }
        } else {
            viewModel.sessionState.update {
                it.copy(pageListSource = PagedList(it.pageListSource.allList, ListType.REFRESH, emptyList<SystemMessage>(), ListStatus.FAILED, null))
                    .copy(
                        toastMsg = value.message ?: "Refresh Error"
                    )
            }
        }
    }
}
