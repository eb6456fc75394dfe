/*
 * Backs a storage-space screen that lists locally recorded games page by page, lets the user tick
 * a game's APK and/or data, and deletes the ticked parts. loadPage reads one page from the
 * database at an offset of rows already loaded, converts each row through the space-management
 * interactor, and publishes the list with a LoadType. updateGameInfo applies a selection change
 * and recomputes the selected count and size, while checkClearGame deletes what is ticked and
 * republishes the remaining list. Every LiveData write uses setValue after the IO work returns, so
 * these methods must be called on the main thread.
 */
package belrebex

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.SpaceManagementInteractor
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.SpaceGameInfo
import com.meta.box.data.model.event.ExitProcessEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import app.elvotec.CpEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.util6.AppraiseLiveData
import org.koin.core.context.GlobalContext
import app.delegate.AppRuntime
import java.io.File

class StorageSpaceClearViewModel(private val db: AppDatabase) : ViewModel() {

    /**
     * Both interactors are resolved from the global Koin context when the ViewModel is built, so
     * Koin must already be started.
     */
    val myGameInteractor = GlobalContext.get().get<SpaceManagementInteractor>()
    private val metaAppInteractor = GlobalContext.get().get<GameDownloaderInteractor>()

    internal val cacheFileArray = arrayListOf<File>()

    internal val totalSizeLiveData = MutableLiveData<Long>()
    val totalSize: LiveData<Long> = totalSizeLiveData

    internal val loadingLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingLiveData

    internal val gameListLiveData = MutableLiveData<Pair<LoadType, List<SpaceGameInfo>>>()
    val gameList: LiveData<Pair<LoadType, List<SpaceGameInfo>>> get() = gameListLiveData

    internal val _storageStats = MutableLiveData<Pair<Int, Long>>(Pair(0, 0L))
    val storageStatsLive: LiveData<Pair<Int, Long>> = _storageStats

    /**
     * Counts rows loaded so far; loadPage adds each page's size, and the sum is the offset for the
     * next query.
     */
    var totalCleared: Int = 0

    // 发送一个AppraiseLiveData，不需要传递参数去处理
    val loadChannel = AppraiseLiveData<Boolean>()
    val loadFlow = loadChannel

    internal suspend fun loadPage(isRefresh: Boolean) {
        val newFilesArray = withContext(Dispatchers.IO) {
            LoadDataCoroutine()
        }

        // A short page marks the end. For example, 12 rows gives End, while exactly 30 rows keeps
        // Refresh or LoadMore. The next call then returns 0 rows and ends.
        var newFilesType: LoadType = if (isRefresh) {
            LoadType.Refresh
        } else {
            LoadType.LoadMore
        }
        val newFilesSize = newFilesArray.size

        totalCleared += newFilesSize
        if (newFilesSize < PAGE_SIZE) {
            newFilesType = LoadType.End
        }

        val gameList = ArrayList<SpaceGameInfo>()
        // Refresh starts from an empty list, while load-more appends the new page to the list
        // already shown.
        if (!isRefresh) {
            gameListLiveData.value?.second?.let { gameList.addAll(it) }
        }

        val convertArray = withContext(Dispatchers.IO) {
            CovertBeanCoroutine(newFilesArray)
        }
        gameList.addAll(convertArray)

        gameListLiveData.setValue(Pair(newFilesType, gameList))
    }

    // 按已加载数量分页读取本地游戏记录
    private suspend fun LoadDataCoroutine(): List<MyGameInfoEntity> =
        db.getSimpleUserDao().queryPage(totalCleared, PAGE_SIZE)

    // 转换成空间管理列表使用的数据
    private suspend fun CovertBeanCoroutine(list: List<MyGameInfoEntity>): List<SpaceGameInfo> =
        list.map { myGameInteractor.getSpaceGameInfo(it) }

    // 清理选中的游戏
    internal suspend fun checkClearGame() {
        // Games with nothing ticked are kept unchanged. APK-only or data-only clears are kept with
        // that part zeroed and unticked. Full clears are dropped from the list.
        val currentList = gameListLiveData.value?.second ?: emptyList()
        val updatedList = ArrayList<SpaceGameInfo>()

        withContext(Dispatchers.IO) {
            for (game in currentList) {
                val clearType = checkGameStatus(game)
                if (clearType < 0) {
                    updatedList.add(game)
                    continue
                }
                // 清理数据前要先判断游戏是否正在运行
                if (AppRuntime.isAppRunning(game.packageName)) {
                    CpEventBus.post(ExitProcessEvent(game.packageName))
                    delay(100)
                    AppRuntime.killApp(game.packageName)
                }
                metaAppInteractor.deleteAllGameFile(
                    clearType,
                    game.id,
                    game.packageName
                )
                // Type 0 maps to null, which is why fully cleared games do not reach updatedList.
                val newGameInfo = when (clearType) {
                    1 -> game.copy(apkSize = 0, isApkChecked = false)
                    2 -> game.copy(dataSize = 0, isDataChecked = false)
                    else -> null
                }
                newGameInfo?.let { updatedList.add(newGameInfo) }
                EventTracker.trackWithPairs(
                    EventCatalog.CLEAR_GAME_SPACE,
                    Pair("gameid", game.id),
                    Pair("packagename", game.packageName),
                    Pair("type", clearType)
                )
            }
        }
        // 清理完成 更新游戏列表数据
        _storageStats.setValue(Pair(0, 0L))
        gameListLiveData.setValue(Pair(LoadType.Update, updatedList))
    }

    /**
     * The transform receives a copy of the matching item and must change it in place, because its
     * return value is ignored. The copy goes back at the same index. If no item has the same id,
     * nothing is published.
     */
    fun updateGameInfo(info: SpaceGameInfo, transform: (SpaceGameInfo) -> Unit) {
        val currentList = gameListLiveData.value?.second ?: emptyList()
        val newList = ArrayList(currentList)
        val index = newList.indexOfFirst { it.id == info.id }
        if (index >= 0) {
            val originalInfo = newList[index]
            val updatedInfo = originalInfo.copy()
            transform(updatedInfo)
            newList.removeAt(index)
            newList.add(index, updatedInfo)
            gameListLiveData.setValue(Pair(LoadType.Update, newList))
            _storageStats.setValue(calculateStorageTotals(newList))
        }
    }

    // 统计选中的游戏数量和选中部分的总大小
    internal fun calculateStorageTotals(list: List<SpaceGameInfo>): Pair<Int, Long> {
        var total = 0L
        var selectCount = 0
        for (item in list) {
            if (item.isDataChecked || item.isApkChecked) selectCount++
            if (item.isDataChecked) total += item.dataSize
            if (item.isApkChecked) total += item.apkSize
        }
        return Pair(selectCount, total)
    }

    // 查看游戏apk是否需要删除，还是全部删除
    // 返回 0 全部清理，1 只清理apk，2 只清理数据，-1 不清理
    private suspend fun checkGameStatus(game: SpaceGameInfo): Int {
        if ((game.dataSize == 0.toLong() && game.isApkChecked) || (game.isApkChecked && game.isDataChecked)) {
            return 0
        }

        // 游戏数据清理
        if (game.isDataChecked) {
            val enabled = AppRuntime.isInstalled(game.packageName)
            if (!enabled) return 0
            return 2
        }

        // 游戏应用清理
        if (game.isApkChecked) {
            return 1
        }
        return -1
    }


    internal class GameEntityPair(
        val myGameInfo: MyGameInfoEntity,
        val metaAppInfo: MetaAppInfoEntity?,
        val enabled: Boolean
    )

    companion object {
        /**
         * Used both as the query limit and as the threshold below which a page counts as the last.
         */
        private const val PAGE_SIZE = 30
    }
}
