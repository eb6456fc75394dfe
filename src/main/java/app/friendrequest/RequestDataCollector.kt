/*
 * Loads pages of friend request data through the view model's paging helper, turning each fetch
 * result into a DataResult that wraps either a PagingApiResult or an error message.
 */
package app.friendrequest

import app.friend.FriendBiz
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import kotlinx.coroutines.flow.flow

internal class RequestDataCollector(
    private val viewModel: FriendRequestListViewModel,
    private val forceRefresh: Boolean
) {

    suspend fun collect() {
        // forceRefresh is passed to the helper unchanged, and the lambda receives the page to
        // fetch as it.
        viewModel.pagingDataHelper.load(forceRefresh) {
            flow {
                val result = FriendBiz.fetchFriendCount(page = it)
                val dataResult = if (result.isSuccess) {
                    result.requireData().let {
                        // A successful page is emitted below
                        DataResult.success(PagingApiResult(
                            it.dataList,
                            it.first,
                            it.end,
                            it.pageNum,
                            it.pageSize,
                            it.total,
                            ""
                        ))
                    }
                } else {
                    // A failure that carries no exception message still yields an error, with an
                    // empty message.
                    DataResult.error<PagingApiResult<FriendRequestInfo>>(message = result.exception?.message ?: "")
                }
                // Each page request emits exactly one value, whether success or error.
                emit(dataResult)
            }
        }
    }
}
