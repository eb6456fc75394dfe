package app.parental

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.PagedList
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.parental.GameCategoryInfo
import kotlinx.coroutines.launch

/**
 * The parental game manager: its pages (recent games, categories, search) and the game and
 * category locks. The pages share it through the manager screen.
 */
class GameManagerModel(
    val metaApiService: MetaApiService,
    /** The my-games table, where a recent game's play time is kept. */
    val repositoryProvider: AppDatabase,
) : ViewModel() {

    /** The page the pager shows; the pager follows it. */
    val selectedPage = MutableLiveData<Int>()

    val pagerSync: LiveData<Int> get() = selectedPage

    /** Recent games, with their lock flags once those are known. */
    val recentGameLiveData = MutableLiveData<PagedList<MyGameItem>>()

    /** Set with the recent games after their lock flags have been read. */
    val gameLockData: MutableLiveData<PagedList<MyGameItem>> get() = recentGameLiveData

    val recentGameList: LiveData<List<MyGameItem>> = recentGameLiveData.map { it.allList }

    val toastMessage = MutableLiveData<String>()

    /** Whether the selected recent game is now locked. */
    val lockState = MutableLiveData<Boolean>()

    /** Categories, with their lock flags. */
    val categoryLockData = MutableLiveData<List<GameCategoryInfo>?>()

    val gameCategoryList: LiveData<List<GameCategoryInfo>?> get() = categoryLockData

    /** True when a category lock went through. */
    val lockResult = MutableLiveData<Boolean>()

    /** True when a category unlock went through. */
    val unLockTagResult = MutableLiveData<Boolean>()

    /** True when a game unlock went through. */
    val unLockGameResult = MutableLiveData<Boolean>()

    val lockSwitchResult: LiveData<Boolean> get() = lockResult

    val switchCheckedResult: LiveData<Boolean> get() = unLockTagResult

    fun recentList() {
        viewModelScope.launch { getRecentGameListData() }
    }

    /** Loads the categories, then marks the locked ones. */
    fun fetchGameCategories() {
        viewModelScope.launch {
            val categories = metaApiService.getGameCategoryTitle().data.orEmpty()
            GameCategoryLockSuspend(this@GameManagerModel, categories.map { it.tagId }, categories)
        }
    }

    fun lockTagRequest(tagId: Long) {
        viewModelScope.launch { lockTag(tagId) }
    }

    fun unlockTagRequest(tagId: Long) {
        viewModelScope.launch { UnLockTagCoroutine(tagId, this@GameManagerModel) }
    }

    /**
     * The games in My Games first, then the played games not among them; a played game's play
     * time is copied onto its My Games row.
     */
    suspend fun buildRecentGameList(
        gameInfoList: List<MyGameInfoEntity>?,
        myGames: List<MyGameInfoEntity>,
    ): ArrayList<MyGameItem> {
        val resultList = ArrayList<MyGameItem>()
        val gameIndex = HashMap<Long, Int>()
        myGames.forEach {
            resultList.add(MyGameItem(entity = it, inMyGame = true))
            gameIndex[it.gameId] = resultList.lastIndex
        }
        mergeMyGameCoroutine(this, gameInfoList.orEmpty(), gameIndex, resultList)
        return resultList
    }
}
