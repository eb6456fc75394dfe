/*
 * Applies one page of load-more results to the view model's shared sessionState. On success, the
 * supported messages are appended after those already loaded, and the end flag is recomputed. On
 * failure, the loaded list is kept but marked FAILED, and a toast message is set.
 */
package conversation

import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.im.SystemMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MessageDetailLoadMoreCollector(
    private val viewModel: MessageDetailViewModel,
    private val pageSize: Int
) : FlowCollector<DataResult<List<SystemMessage>>> {

    override suspend fun emit(value: DataResult<List<SystemMessage>>) {
        if (value.isSuccess) {
            viewModel.sessionState.update {
                // The existing list is copied instead of being appended to in place, because
                // update may rerun this lambda and must not change the previous state's list.
                val allList = ArrayList<SystemMessage>().apply {
                    addAll(it.pageListSource.allList)
                }
                val newList = value.data?.filter { it.isSupportContent() }
                val pagedList = if (newList.isNullOrEmpty()) {
                    PagedList(allList, ListType.LOAD_MORE, emptyList<SystemMessage>(), ListStatus.EMPTY, "")
                } else {
                    allList += newList
                    PagedList(allList, ListType.LOAD_MORE, newList, ListStatus.SUCCEED, "")
                }
                it.copy(
                    pageListSource = pagedList,
                    isLoadMoreEnd = (value.data?.size != pageSize)
                )
            }
        } else {
            viewModel.sessionState.update {
                it.copy(pageListSource = PagedList(it.pageListSource.allList, ListType.LOAD_MORE, emptyList<SystemMessage>(), ListStatus.FAILED, null))
                    .copy(
                        toastMsg = value.message ?: "LoadMore Error"
                    )
            }
        }
    }
}
