/*
 * Publishes each rank-tab result to RankViewModel's LiveData: success posts Refresh, failure posts
 * Fail with the list already held.
 */
package app.rank

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.rank.RankInfo
import kotlinx.coroutines.flow.FlowCollector

class RankCollector(
    private val viewModel: RankViewModel,
) : FlowCollector<DataResult<List<RankInfo>?>> {
    override suspend fun emit(value: DataResult<List<RankInfo>?>) {
        // The held list is cleared and refilled in place, so a pair posted earlier sees the same
        // instance change.
        val list = viewModel.rankList.value?.second ?: arrayListOf()

        if (value.isSuccess) {
            value.data?.apply {
                list.clear()
                list.addAll(this)
            }
            viewModel.mutableRankList.value = Pair(LoadType.Refresh, list)
        } else {
            viewModel.mutableRankList.value = Pair(LoadType.Fail, list)
        }
    }
}
