/*
 * Holds the state for a my-games screen as LiveData: two paged lists of MyGameItem, a selection
 * list, a single-item update and a deleted-games notice. Download progress callbacks update rows
 * in both lists or insert new rows at the top. removeGame, markEmptyLists and setGameSelected
 * change the lists held inside the LiveData in place and then reassign values so observers are
 * notified, which ties them to the main thread. updateGameEntities and toGameItems turn stored
 * entities into items carrying their current download progress. As a SearchHost it exposes the
 * secondary list as its results.
 */
package app.mygame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.community.addgame.SearchHost
import app.data.api.MetaApiService
import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import app.util4.CommonUtils
import com.meta.box.data.interactor.ArchiveInteractor
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.toMyGameInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyGameViewModel(
    val metaRepository: MetaApiService,
    val downloaderInteractor: GameDownloaderInteractor,
    val archiveInteractor: ArchiveInteractor,
    val db: AppDatabase,
) : ViewModel(), SearchHost<MyGameItem> {

    // 页码
    var pageNumber: Int = 0

    // 游戏列表（含历史游戏）
    val secondaryListLiveData by lazy { MutableLiveData<PagedList<MyGameItem>>() }

    // 默认列表
    val primaryListLiveData by lazy { MutableLiveData<PagedList<MyGameItem>>() }

    // 已选中的游戏列表
    val selectedGamesLiveData by lazy { MutableLiveData<ArrayList<MyGameItem>>() }

    // Item数据改变刷新
    val itemUpdateLiveData by lazy { MutableLiveData<MyGameItem?>() }

    // 游戏数据
    val gamesLiveData by lazy { MutableLiveData<Long>() }

    // 已删除的游戏列表数据
    val deletedGamesLiveData by lazy { MutableLiveData<List<MyGameItem>>() }

    // 下载进度监听
    val progressListener: GameDownloaderInteractor.DownloadListener = object : GameDownloaderInteractor.DownloadListener {
    override fun onProgress(infoEntity: MetaAppInfoEntity, p: Float, m: Int) {
        // Downloads that archiveInteractor flags as auto-download targets are ignored, so neither
        // list changes for them.
        if (archiveInteractor.isAutoDownloadTarget(infoEntity.packageName)) {
            return
        }
        val defaultList = primaryListLiveData.value?.allList
        val historyList = secondaryListLiveData.value?.allList
        if (defaultList != null) {
            val item = defaultList.find { it.gameId == infoEntity.id }
            // The duration comes from the matching history entry. When it differs from the primary
            // copy, the primary copy is overwritten and updateLocalDuration is launched to persist
            // it without blocking this callback.
            val duration = historyList?.find { it.gameId == infoEntity.id }?.entity?.duration
            if (item != null) {
                item.entity.loadPercent = p
                item.inMyGame = true
                if (duration != null && item.entity.duration != duration) {
                    item.entity.duration = duration
                    viewModelScope.launch {
                        updateLocalDuration(
                            this@MyGameViewModel, item.gameId, duration
                        )
                    }
                }
                // An existing row is published on its own through itemUpdateLiveData instead of
                // rebuilding the whole list.
                itemUpdateLiveData.value = item
            } else {
                val newItem = infoEntity.toMyGameInfo()
                newItem.loadPercent = p
                if (duration != null && newItem.duration != duration) {
                    newItem.duration = duration
                    viewModelScope.launch {
                        updateLocalDuration(this@MyGameViewModel, newItem.gameId, duration)
                    }
                }
                val newGameItem = MyGameItem(newItem, true)
                // A game that is not yet listed is inserted at position 0 and announced as a
                // LOAD_PRE page whose new slice holds only that item.
                defaultList.add(0, newGameItem)
                primaryListLiveData.value =
                    PagedList(
                        defaultList,
                        ListType.LOAD_PRE,
                        listOf(newGameItem),
                        ListStatus.SUCCEED,
                        ""
                    )
                // Reassigning the same selection list only re-notifies its observers, and this is
                // skipped when no selection exists yet.
                if (selectedGamesLiveData.value != null) {
                    selectedGamesLiveData.value = this@MyGameViewModel.selectedGamesLiveData.value
                }
            }
        }
        // The history list gets the same update-or-prepend handling, but without duration syncing.
        if (historyList != null) {
            val item = historyList.find { it.gameId == infoEntity.id }
            if (item != null) {
                item.entity.loadPercent = p
                item.inMyGame = true
                itemUpdateLiveData.value = item
            } else {
                val defaultNewItem = infoEntity.toMyGameInfo()
                defaultNewItem.loadPercent = p
                val newGameItem = MyGameItem(defaultNewItem, true)
                historyList.add(0, newGameItem)
                secondaryListLiveData.value =
                    PagedList(
                        historyList,
                        ListType.LOAD_PRE,
                        listOf(newGameItem),
                        ListStatus.SUCCEED,
                        ""
                    )
            }
        }
    }
    }

    // 标记列表为空
    fun markEmptyLists() {
        // takeIf lets only an empty allList through, so a list that became empty is replaced by a
        // new empty PagedList with ListStatus.EMPTY, while non-empty lists keep their current
        // value.
        primaryListLiveData.value?.allList?.takeIf { it.isEmpty() }?.let {
            primaryListLiveData.value =
                if (it.isEmpty()) PagedList(
                    ArrayList<MyGameItem>(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, ""
                )
                else PagedList(it, ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "")
        }
        secondaryListLiveData.value?.allList?.takeIf { it.isEmpty() }?.let {
            secondaryListLiveData.value =
                if (it.isEmpty()) PagedList(
                    ArrayList<MyGameItem>(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, ""
                )
                else PagedList(it, ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "")
        }
    }

    // 删除游戏
    suspend fun removeGame(item: MyGameItem) {
        // The app is removed through downloaderInteractor first. The lists are then edited in
        // place, which does not notify LiveData observers, so callers republish afterwards, as
        // DeleteGameStepContinuation does.
        downloaderInteractor.removeApp(item.gameId, item.packageName)
        primaryListLiveData.value?.allList?.find { it.gameId == item.gameId }?.let {
            primaryListLiveData.value?.allList?.remove(it)
        }
        secondaryListLiveData.value?.allList?.find {
            it.gameId == item.gameId
        }?.let {
            // A history game stays in the secondary list with inMyGame cleared, while any other
            // matching entry is removed.
            if (it.isHistoryGame) it.inMyGame = false else {
                secondaryListLiveData.value?.allList?.remove(it)
            }
        }
    }

    // 构建游戏列表，需要时在事务中合并数据
    suspend fun updateGameEntities(
        entities: List<MyGameInfoEntity>?,
        newEntities: List<MyGameInfoEntity>,
    ): ArrayList<MyGameItem> {
        // index maps a gameId to the item's position in list, so duplicates in newEntities keep
        // only their first occurrence.
        val list = arrayListOf<MyGameItem>()
        val index = hashMapOf<Long, Int>()
        newEntities.forEach { entity ->
            if (!index.containsKey(entity.gameId)) {
                // Once index holds more than 100 ids, every further new id is skipped, so at most
                // 101 items are built; for example, the 102nd distinct gameId is dropped.
                if (index.size > 100) {
                    return@forEach
                }
                // The package's current download progress is stored on the entity before it is
                // wrapped, with an empty string used when packageName is null.
                entity.loadPercent = downloaderInteractor.queryDownloadProgress(
                    -1, entity.packageName.orEmpty()
                )
                list.add(MyGameItem(entity, true))
                index[entity.gameId] = list.lastIndex
            }
        }
        // Previous entities are merged only when there are some, by mergeDataList, which gets the
        // list and its gameId index inside a Room transaction so the database work commits as one
        // unit.
        if (entities?.isNotEmpty() == true) db.withTransaction {
            mergeDataList(this@MyGameViewModel, entities, index, list)
        }
        return list
    }

    // 设置游戏选中状态
    fun setGameSelected(it: MyGameItem, isSelected: Boolean) {
        it.selected = isSelected
        // A missing selection starts as a new list, and the same item is never added twice. The
        // list is reassigned even when unchanged, so observers always learn of the toggle.
        val list = selectedGamesLiveData.value ?: arrayListOf()
        if (it.selected) {
            if (!list.contains(it)) {
                list.add(it)
            }
        } else {
            list.remove(it)
        }
        selectedGamesLiveData.value = list
    }

    override fun getScope(): Job {
        // The returned Job lets the caller track or cancel the fetchHistoryGames load, which runs
        // in viewModelScope and so ends when the view model is cleared.
        return viewModelScope.launch { fetchHistoryGames() }
    }

    override fun getResults(): LiveData<PagedList<MyGameItem>> {
        // Search results are served from the secondary list.
        return secondaryListLiveData
    }

    // 转换数据集
    fun toGameItems(
        list: List<MyGameInfoEntity>?,
        inMyGame: Boolean,
        isHistory: Boolean
    ): ArrayList<MyGameItem>? {
        // Null and empty input both give null rather than an empty list.
        if (list == null || list.isEmpty()) return null
        return ArrayList<MyGameItem>(
            list.size
        ).also { array ->
            list.forEach {
                // Each entity's loadPercent is refreshed from the downloader before it is wrapped,
                // and the ArrayList is presized to the input size.
                it.loadPercent = downloaderInteractor.queryDownloadProgress(
                    -1, it.packageName.orEmpty()
                )
                array.add(
                    MyGameItem(it, inMyGame, isHistory)
                )
            }
        }
    }
}
