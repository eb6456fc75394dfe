/*
 * Loads one page of the recent-games list and turns each emitted result into a paging state on the
 * view model's LiveData. The view model's page counter carries state between calls.
 */
package mirevo

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MyGameListApiResult
import kotlinx.coroutines.flow.FlowCollector
import app.util2.AppUtils.buildPagingState

// 最近游戏动态协程模块
object RecentPlayLoadDataCoroutine {

    private suspend fun loadData(
        refresh: Boolean,
        viewModel: RecentGamesViewModel,
        typeVal: String
    ) {
        // A refresh restarts from page 1. Otherwise the last page counter stored on the view model
        // is reused.
        if (refresh) {
            viewModel.page = 1
        }

        viewModel.repository.fetchMyGameList(viewModel.page, typeVal).collect(
            RecentPlayCollector(viewModel, refresh)
        )
    }

    private class RecentPlayCollector(
        private val viewModel: RecentGamesViewModel,
        private val refresh: Boolean
    ) : FlowCollector<DataResult<MyGameListApiResult>> {

        override suspend fun emit(value: DataResult<MyGameListApiResult>) {
            // The page advances only on success, so after a failure the next load requests the
            // same page again. The end flag is true only when data is present and end is exactly
            // true.
            if (value.isSuccess) viewModel.page++
            viewModel.lazyLiveData.value = (viewModel.lazyLiveData.value?.b as List<*>?).buildPagingState(
                value.data?.dataList,
                refresh,
                value,
                value.data?.end == true
            )
        }
    }
}
