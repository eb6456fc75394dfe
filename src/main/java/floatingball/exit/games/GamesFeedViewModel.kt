package floatingball.exit.games

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.SolreRixInteractor
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.function.pandora.PandoraToggle
import app.result.RecommendState
import app.gamecontrol.GameController
import app.home.HomeDataSource
import app.data.api.MetaApiService
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * 游戏推荐 Feed ViewModel
 *
 * 负责加载推荐游戏列表，处理：
 * - 获取推荐游戏并发布加载结果
 * - 加载频率限制检查
 * - 通过 GameController 更新游戏可用列表
 *
 * @param metaRepository Meta 仓库，提供推荐游戏数据
 * @param downloadViewModelDelegate 下载 ViewModel 委托
 * @param solreRixInteractor 专区交互器
 */
class GamesFeedViewModel(
    val metaRepository: MetaApiService,
    val downloadViewModelDelegate: HomeDataSource,
    val solreRixInteractor: SolreRixInteractor
) : ViewModel(),
    HomeDataSource by downloadViewModelDelegate {

    /**
     * 获取推荐游戏数据并发布加载结果
     */
    suspend fun fetchRecommendGames() {
        // A failed request or empty items leaves gameList empty. The empty list is still passed on
        // and posted, so observers always receive a result.
        val gameList = ArrayList<RecommendGameInfo>()
        val result = metaRepository.getRecommendGames()
        if (result.isSuccess) {
            val apiResult = result.data
            val items = apiResult?.items
            if (!items.isNullOrEmpty()) {
                gameList.addAll(items)
            }
        }
        // 以 (id, 包名) 更新游戏可用列表
        GameController.updateAvailable(gameList, GameIdPackageMapper)
        // Called after updateAvailable, so readiness follows the available list being set.
        GameController.ready()
        // postValue allows calling off the main thread. An empty list maps to Refresh, and any
        // items map to End, which ends load-more.
        resultLiveData.postValue(
            RecommendState(
                "",
                0,
                if (gameList.isEmpty()) LoadType.Refresh else LoadType.End
            ) to gameList
        )
    }

    /**
     * Reloads the list from its first page (FloatingGamesFragment.refreshData); [cacheType] 0 marks
     * the shown list as cached when the request fails.
     */
    fun refresh(cacheType: Int, lastItemId: Long) {
        viewModelScope.launch { FloatingGamesRefresh(this@GamesFeedViewModel, cacheType, lastItemId).run() }
    }

    /**
     * Both supertypes declare onCleared, so super<ViewModel> must be named. The delegate is
     * cleared explicitly as well.
     */
    public override fun onCleared() {
        super<ViewModel>.onCleared()
        downloadViewModelDelegate.onCleared()
    }

    /** 游戏 ID 集合 */
    val gameIds = HashSet<Long>()

    /** 加载结果 LiveData（懒加载） */
    val resultLiveData: MutableLiveData<Pair<RecommendState, MutableList<RecommendGameInfo>?>>
        get() = resultLiveDataLazy.value
    /**
     * Must stay above loadResult. That initializer reads resultLiveData during construction, and
     * an earlier position would see this field still null.
     */
    val resultLiveDataLazy = lazy(MutableLiveDataFactory)

    /** 加载结果 LiveData */
    val loadResult = resultLiveData

    /** 是否还有更多数据可以加载 */
    var canLoadMore = true

    /** ID 列表 */
    val gamePackageNames = ArrayList<String>()

    /** 排序字段 */
    val sortOrder = "0"

    /** 排序位置 */
    var sortPosition = 1

    /**
     * 检查是否加载过于频繁
     *
     * 实现加载频率限制：
     * - PandoraToggle.loadMoreLimit 小于 0 时不限制
     * - 距上次计时超过 1 分钟则重置计数并设置 canLoadMore = true
     * - 否则计数超过 loadMoreLimit 视为过于频繁
     *
     * @return true 表示加载过于频繁，应该拒绝
     */
    fun isLoadTooOften(): Boolean {
        Timber.d("tooOften")
        val loadTooOften = PandoraToggle
        // A negative limit disables the check and leaves the counters untouched.
        if (loadTooOften.loadMoreLimit < 0) return false
        // lastLoadTime starts at 0, so the first call resets. With limit 3, a count of 4 within
        // one minute returns true.
        return if (System.currentTimeMillis() - lastLoadTime > TimeUnit.MINUTES.toMillis(1)) {
            loadMoreCount = 0
            lastLoadTime = System.currentTimeMillis()
            canLoadMore = true
            false
        } else {
            loadMoreCount > loadTooOften.loadMoreLimit
        }
    }

    /** 加载更多计数器 */
    var loadMoreCount = 0

    /** 上次加载时间戳 */
    var lastLoadTime = 0L

    /** 页码计数 */
    var pageCount = 0
}
