/*
 * Keeps a LiveData list of recent UGC games for the signed-in user, paging through server results
 * merged with locally recorded plays. fetchUgcRecentGame loads a page, deduplicates it against
 * loadedGameIds through addUniqueGames, and advances page on success. Two callbacks, registered in
 * init and removed in onCleared, patch the same list: a newly played game moves to the front, and
 * a user change empties it.
 */
package app.ugc.recent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.result.RecommendState as LoadStatus
import app.util2.AppUtils.buildPagingState
import app.data.api.MetaApiService
import java.util.ArrayList
import java.util.HashSet

class UgcRecentPlayOriginViewModel(
    private val repository: MetaApiService,
    private val accountInteractor: AccountInteractor,
    private val downloadInteractor: GameDownloaderInteractor
) : ViewModel() {

    private val dataLazy = lazy { MutableLiveData<Pair<LoadStatus, MutableList<UgcRecentPlayInfo>?>>() }
    val recentData get() = dataLazy.value
    /**
     * Reading recentData here forces the lazy at construction, so both properties expose the same
     * LiveData instance.
     */
    val ugcRecentGameLiveData = recentData
    /**
     * Ids already shown in this paging session; the set is cleared only when a first-page fetch
     * starts.
     */
    private val loadedGameIds = HashSet<Long>()

    /**
     * Next server page to request; reset to 1 by a first fetch and incremented after each
     * successful response.
     */
    private var page = 1

    private val recentGameCallback = fun(entity: MetaRecentUgcGameEntity) {
        val item = entity.toRecentUgcGame()
        val currentData = recentData.value
        // Ignored until a list has been loaded. Otherwise the existing entry for the same game is
        // removed and the item is placed at index 0, mutating the list in place before reposting
        // it.
        currentData?.second?.let {
            it.removeAll { it.gameId == item.gameId }
            it.add(0, item)
            recentData.value = LoadStatus(status = LoadType.Update) to it
        }
    }

    private val userChangeCallback = { old: MetaUserInfo?, new: MetaUserInfo? ->
        if ((old == null && new != null) || (new?.uuid != old?.uuid && !new?.uuid.isNullOrEmpty())) {
            viewModelScope.launch {
                recentData.value = LoadStatus(status = LoadType.Update) to mutableListOf()
            }
        }
        Unit
    }

    init {
        downloadInteractor.recentUgcGameCallback.value.add(recentGameCallback)
        accountInteractor.addUserInfoCallback(userChangeCallback)
    }

    /**
     * Unregisters both callbacks so the interactors stop calling into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        accountInteractor.removeUserInfoCallback(userChangeCallback)
        downloadInteractor.recentUgcGameCallback.value.remove(recentGameCallback)
    }

    fun fetchUgcRecentGame(isFirst: Boolean) {
        if (!accountInteractor.isLoggedIn()) return
        if (isFirst) {
            page = 1
            loadedGameIds.clear()
        }

        viewModelScope.launch {
            // only the first page merges the locally recorded games
            val zone: Flow<List<MetaRecentUgcGameEntity>?> = if (isFirst) {
                repository.getLocalRecentUgcGames()
            } else {
                // A StateFlow holding null emits once, so combine then emits for each server
                // result with no local games.
                MutableStateFlow(null)
            }
            val gameList = repository.getUgcRecentPlayResult(page)

            combine(zone, gameList) { zoneEntities, apiResult ->
                val zoneGameList =
                    zoneEntities?.map { it.toRecentUgcGame() }
                val netResult = apiResult.data
                val netList = netResult?.dataList
                val result = fun (): List<UgcRecentPlayInfo> {
                    val result = ArrayList<UgcRecentPlayInfo>()
                    if (netList.isNullOrEmpty()) {
                        zoneGameList?.let { zoneGameList ->
                            addUniqueGames(loadedGameIds, result, zoneGameList)
                        }
                        return result
                    }

                    if (zoneGameList.isNullOrEmpty()) {
                        addUniqueGames(loadedGameIds, result, netList)
                        return result
                    }

                    // Example: server play times [90, 50], local [80, 60, 40, 30]; zoneLast is 50,
                    // index 2, so 80, 60 are added, then 90, 50.
                    val zoneLast = netList.last().lastPlayTime
                    // If no local game is older than zoneLast, the index is -1; with index 0 the
                    // prefix is empty. In both cases no local games are added.
                    val firstCanUseIndex =
                        zoneGameList.indexOfFirst { it.lastPlayTime < zoneLast }

                    if (firstCanUseIndex in zoneGameList.indices && firstCanUseIndex > 0) {
                        addUniqueGames(
                            loadedGameIds,
                            result,
                            zoneGameList.let { it.subList(0, firstCanUseIndex) })
                    }
                    addUniqueGames(loadedGameIds, result, netList)
                    return result
                }

                result() to apiResult
            }.collect { (gameList, apiResult) ->
                if (apiResult.isSuccess) {
                    // A failed response leaves page unchanged, so the same page is requested again
                    // next time.
                    page++
                }
                // isEnd is judged after deduplication, so a page whose games were all loaded
                // before also counts as the end.
                recentData.value =
                    recentData.value?.second.buildPagingState(
                        newRecords = gameList,
                        isRefresh = isFirst,
                        result = apiResult,
                        isEnd = gameList.isEmpty()
                    )
            }
        }
    }

    companion object {
        fun addUniqueGames(
            loadedGameIds: HashSet<Long>,
            result: ArrayList<UgcRecentPlayInfo>,
            gameList: List<UgcRecentPlayInfo>
        ) {
            // Keeps the input order and also drops repeats within gameList, since each id is
            // recorded as soon as its first item is added.
            gameList.forEach { item ->
                if (!loadedGameIds.contains(item.gameId)) {
                    result.add(item)
                    loadedGameIds.add(item.gameId)
                }
            }
        }
    }
}
