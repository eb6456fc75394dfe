/*
 * Holds one rank's paged game list as LiveData and starts each page request; RankListPageCollector
 * writes results and the confirmed page number back here.
 */
package app.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.rank.RankGameInfo
import kotlinx.coroutines.launch

class RankListViewModel(
    private val metaRepository: MetaApiService
) : ViewModel() {

    val mutableRankList = MutableLiveData<Pair<LoadType, MutableList<RankGameInfo>?>>()
    val rankList: LiveData<Pair<LoadType, MutableList<RankGameInfo>?>> = mutableRankList

    /**
     * Last page that loaded successfully, starting at 1.
     */
    var page = 1

    fun loadData(
        rankId: String,
        isRefresh: Boolean
    ) {
        // Refresh always asks for page 1; otherwise the next page, e.g. page 3 after page 2
        // loaded.
        val action = if (isRefresh) 1 else page + 1
        viewModelScope.launch {
            val result = metaRepository.getRankList(rankId, action)
            result.collect(
                RankListPageCollector(
                    refresh = isRefresh,
                    viewModel = this@RankListViewModel,
                    page = action
                )
            )
        }
    }

}
