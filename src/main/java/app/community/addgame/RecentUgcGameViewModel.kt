/*
 * Exposes recent UGC games as a single-page list through SearchHost. getScope starts collecting
 * recentUgcGames on the view model's scope and returns that Job. Each emission is mapped with
 * toUgcGame and published as a REFRESH PagedList, with EMPTY status for a null or empty result and
 * SUCCEED otherwise. getResults returns the LiveData that receives these lists.
 */
package app.community.addgame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.model.game.ugc.SearchUgcGameResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecentUgcGameViewModel(
    private val metaRepository: MetaApiService,
) : ViewModel(), SearchHost<SearchUgcGameResult.UgcGame> {

    private val historyLiveData by lazy { MutableLiveData<PagedList<SearchUgcGameResult.UgcGame>>() }

    override fun getScope(): Job = viewModelScope.launch {
        metaRepository.recentUgcGames().collect {
            val explicitResult = it?.map { i -> i.toUgcGame() }
            historyLiveData.value = if (explicitResult.isNullOrEmpty()) PagedList(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, "")
            else PagedList(ArrayList(explicitResult), ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "")
        }
    }

    override fun getResults(): LiveData<PagedList<SearchUgcGameResult.UgcGame>> = historyLiveData

}
