/*
 * Holds a card's paged game list and top banner, loads pages from the API service and exposes them
 * as LiveData. requestOnlineData works out the page, picks the endpoint by cardType, and publishes
 * the merged list with a RecommendState: refresh, load-more, fail, end or update. cardId and
 * cardType are lateinit, so both must be set before any request. updateGameItem rewrites one
 * entry's subscription flag in a copied list and republishes it.
 */
package app.talvolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util6.AppraiseLiveData
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.launch
import java.util.ArrayList

class TalvoLorMoreViewModel(
    private val repository: MetaApiService
) : ViewModel() {

    lateinit var cardId: String

    lateinit var cardType: String

    lateinit var cardName: String

    var cardExtra: String? = null
    var jumpUrl: String? = null
    var source: String? = null
    var currentPage = 1
    var firstPage = 1

    val gameListLiveData = MutableLiveData<Pair<RecommendState, List<ChoiceGameInfo>?>>()
    val gameList: LiveData<Pair<RecommendState, List<ChoiceGameInfo>?>> = gameListLiveData

    val loadingEvent = AppraiseLiveData<Boolean>()
    val loadingEvents: LiveData<Boolean> = loadingEvent

    private val topBannerLiveData = MutableLiveData<String>()
    val topBanner: LiveData<String> = topBannerLiveData

    private val koinApplication =
        KoinHolder.koinApplication ?: error("KoinApplication has not been started")
    private val scope = koinApplication.koin.scopeRegistry.rootScope
    val interactor: Lazy<SubscribedGamePreloader> = scope.inject()

    fun requestOnlineData(isRefresh: Boolean) {
        viewModelScope.launch {
            // Refresh always restarts at page 1; otherwise it asks for the page after currentPage,
            // so currentPage 3 requests 4.
            val page = if (isRefresh) 1 else currentPage + 1

            (if (cardType != "18") {
                repository.getCardGameList(cardId, page)
            } else {
                repository.getTopBannerGameList(cardId, null, page)
            }).collect {
                val state =
                    RecommendState(it.message, status = if (isRefresh) LoadType.Refresh else LoadType.LoadMore)
                // On failure the old list is republished with Fail status and currentPage is not
                // advanced, so the next load-more asks for the same page again.
                if (!it.isSuccess) {
                    state.status = LoadType.Fail
                    gameListLiveData.value = state to (gameListLiveData.value?.second ?: arrayListOf())
                    return@collect
                }

                if (cardType == "18") {
                    topBannerLiveData.value = it.data?.topBanner
                    jumpUrl = it.data?.jumpUrl
                }

                currentPage = page

                val allList = arrayListOf<ChoiceGameInfo>()
                // Load-more appends to the items already shown; refresh starts from an empty list.
                if (!isRefresh) {
                    gameListLiveData.value?.second?.let {
                        allList.addAll(it)
                    }
                }

                val list = it.data?.dataList
                val size = list?.size ?: 0
                list?.let { l -> allList.addAll(l) }

                // Only on load-more does updateSize carry the count of newly appended items; on
                // refresh it is 0.
                state.updateSize = if (isRefresh) 0 else size
                // A page of fewer than 20 items overrides Refresh or LoadMore with End; a page of
                // 12 ends it, while a null list counts as 0.
                if (size < 20) state.status = LoadType.End

                gameListLiveData.value = state to allList
            }
        }
    }

    /**
     * Builds a new list instead of changing the current one, so observers get a fresh instance. It
     * returns without publishing if there is no list or the id is absent.
     */
    fun updateGameItem(id: Long, isSubscribe: Boolean) {
        val tempList = gameListLiveData.value?.second ?: return
        val sourceList = ArrayList(tempList)
        val index = sourceList.indexOfFirst { it.id == id }
        if (index < 0) return

        val newData = sourceList[index].copyBean(isSubscribe)
        sourceList.removeAt(index)
        sourceList.add(index, newData)
        gameListLiveData.value = RecommendState(
            status = LoadType.Update
        ) to sourceList
    }
}
