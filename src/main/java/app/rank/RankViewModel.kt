/*
 * Holds the selected tab index and the rank tab list as LiveData, and loads the tabs on request,
 * letting RankCollector post the outcome into mutableRankList.
 */
package app.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.rank.RankInfo
import kotlinx.coroutines.launch

class RankViewModel(
    private val metaRepository: MetaApiService
) : ViewModel() {

    val mutableTabIndex = MutableLiveData<Int>()
    val tabIndex: LiveData<Int> = mutableTabIndex

    val mutableRankList = MutableLiveData<Pair<LoadType, ArrayList<RankInfo>>>()
    val rankList: LiveData<Pair<LoadType, ArrayList<RankInfo>>> = mutableRankList

    fun loadData() {
        // Runs in viewModelScope, so collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result = metaRepository.getRankTabs()
            result.collect(RankCollector(viewModel = this@RankViewModel))
        }
    }
}
