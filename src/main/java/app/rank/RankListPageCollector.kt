/*
 * Turns one page of a rank's game list into RankListViewModel state, publishing a replaced or
 * appended list on success and the held list with Fail otherwise.
 */
package app.rank

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.rank.RankGameListApiResult
import kotlinx.coroutines.flow.FlowCollector

class RankListPageCollector(
    private val refresh: Boolean,
    private val viewModel: RankListViewModel,
    private val page: Int,
) : FlowCollector<DataResult<RankGameListApiResult?>> {
    override suspend fun emit(value: DataResult<RankGameListApiResult?>) {
        val type = if (refresh) LoadType.Refresh else LoadType.LoadMore
        val list = viewModel.rankList.value?.second

        if (value.isSuccess) {
            val newList = value.data?.dataList
            // A missing payload counts as the last page, so End is posted.
            val end = value.data?.end ?: true

            // The page advances only on success, so a failed load-more asks for the same page
            // again.
            viewModel.page = page

            viewModel.mutableRankList.value = Pair(
                if (end) LoadType.End else type, if (refresh) {
                    newList
                } else {
                    list?.apply { newList?.let { addAll(it) } } ?: newList
                }
            )
        } else {
            viewModel.mutableRankList.value = Pair(LoadType.Fail, list)
        }
    }
}
