/*
 * Applies each posted list state to a RankListFragment: by LoadType it picks the loading, empty or
 * data view, ends refresh or load-more, and hands the list to the adapter, then updates game
 * status and exposure when the adapter holds data.
 */
package app.rank

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.rank.RankGameInfo

class RankStateObserver(
    private val fragment: RankListFragment
) : (Pair<LoadType, MutableList<RankGameInfo>?>?) -> Unit {
    override fun invoke(value: Pair<LoadType, MutableList<RankGameInfo>?>?) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            when (value?.first) {
                // Fail changes no view or adapter data, yet the status and exposure steps below
                // still run on the adapter's current data.
                LoadType.Fail -> {
                    Unit
                }

                LoadType.Refresh -> {
                    // 只重刷数据不刷新动画
                    fragment.dataBinding.loadingView.hide()

                    // A null or empty list shows the empty view and leaves the adapter's previous
                    // data.
                    if (value.second.isNullOrEmpty()) {
                        fragment.dataBinding.rvList.showEmpty()
                    } else {
                        fragment.dataBinding.rvList.showData()
                        fragment.rankListAdapter.setNewData(value.second)
                    }
                    fragment.dataBinding.layoutRefresh.finishRefresh()
                }

                LoadType.LoadMore -> {
                    // 加载更多不load动画
                    fragment.dataBinding.rvList.showData()
                    fragment.dataBinding.layoutRefresh.finishLoadMore()
                    fragment.rankListAdapter.setNewData(value.second)
                }

                LoadType.End -> {
                    // 加载到最底了
                    fragment.dataBinding.rvList.showData()
                    fragment.dataBinding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    fragment.rankListAdapter.setNewData(value.second)
                }

                else -> {
                    // Any other type, including a null pair, shows the loading view and passes the
                    // list, possibly null, to the adapter.
                    fragment.dataBinding.loadingView.showLoading()
                    fragment.rankListAdapter.setNewData(value?.second)
                }
            }

            val data = fragment.rankListAdapter.data

            if ((data != null) && (data.isNotEmpty())) {
                fragment.updateGameStatus(data)

                fragment.checkExposureWhenNetChange()

                fragment.checkExposure()
            }
        }
    }
}
