/*
 * Loads archived games page by page into one LiveData pair of load state and list, and also
 * updates likes and an unpublished-game count. fetchPage resets pageIndex to 1 and asks for the
 * first page. After that, loadMore asks for pageIndex until the next reset, while handleResult
 * picks the state, replaces or extends the list and advances pageIndex. changeArchivedLike edits
 * an item inside that same list object.
 */
package archived2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.archived.ArchivedMainInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util6.AppraiseLiveData
import app.result.RecommendState

class ArchivedMainViewModel(
    private val metaRepository: MetaApiService
) : ViewModel() {
    /**
     * The list half is null only when a failure arrives before any page has loaded; later pages
     * are appended to this same list object.
     */
    private val mutableListLiveData by lazy {
        MutableLiveData<Pair<RecommendState, MutableList<ArchivedMainInfo.Games>?>>()
    }
    val listLiveData = mutableListLiveData

    private val mutableMessage = AppraiseLiveData<String>()
    val message: AppraiseLiveData<String> = mutableMessage

    private val mutableUnpublishedCount by lazy {
        MutableLiveData(0L)
    }
    val unpublishedCount = mutableUnpublishedCount

    /**
     * Keyed by tab; reportArchiveBrowse sends the whole map in one request.
     */
    val tabIndexMap by lazy {
        HashMap<String, Int>()
    }

    /**
     * Number of the next page to request; while it is 1, the next successful result starts a fresh
     * list.
     */
    var pageIndex = 1

    /**
     * Sends the browsed tabs' counts; as in ArchivedILikeViewModel's report, they are cleared only
     * when the server answers true.
     */
    suspend fun reportArchiveBrowse() {
        metaRepository.requestReportArchiveBrowseL(tabIndexMap).collect {
            if (it.isSuccess && it.data == true) {
                tabIndexMap.clear()
            }
        }
    }

    /**
     * Example: with pageIndex 1 and end false, the state is Refresh, the list is new and pageIndex
     * becomes 2. With pageIndex 1 and end true, the state is End but the list is still replaced.
     * With pageIndex 3 and end true, the state is End, the games are appended and pageIndex
     * becomes 4. A failure sets Fail with the result's message, keeps the current list and leaves
     * pageIndex as it was, so the same page is requested next time.
     */
    private fun handleResult(result: DataResult<ArchivedMainInfo>) {
        val recommendState = RecommendState()
        result.takeIf { it.isSuccess }?.let { dataResult ->
            val data = dataResult.data
            recommendState.status = if (pageIndex == 1 && data?.end != true) {
                LoadType.Refresh
            } else {
                if (data?.end == true) {
                    LoadType.End
                } else {
                    LoadType.LoadMore
                }
            }
            if (pageIndex == 1) {
                val values = data?.games?.toMutableList() ?: ArrayList()
                mutableListLiveData.value = recommendState to values
            } else {
                // Appends into the list the LiveData already holds, so observers receive the same
                // object again.
                val value = mutableListLiveData.value?.second ?: ArrayList()
                data?.games?.let {
                    value.addAll(it)
                }
                mutableListLiveData.value = recommendState to value
            }
            ++pageIndex
        } ?: run {
            recommendState.status = LoadType.Fail
            recommendState.message = result.message
            mutableListLiveData.value = recommendState to mutableListLiveData.value?.second
        }
    }

    /**
     * Passes i as refreshArchivedJob's size and size as its int, so a non-zero i selects
     * loadArchived with i as its second argument.
     */
    fun fetchPage(i: kotlin.Int, size: kotlin.Int) {
        viewModelScope.launch {
            this@ArchivedMainViewModel.refreshArchivedJob(i, size)
        }
    }

    fun changeArchivedLike(like: Boolean, tabId: Long) {
        viewModelScope.launch {
            metaRepository.changeArchivedLike(tabId.toString(), like).collect {
                if (it.isSuccess) {
                    // A like can't be shown before any list has loaded, so the result is dropped.
                    val value = mutableListLiveData.value?.second ?: return@collect
                    value.firstOrNull { games ->
                        games.id == tabId
                    }?.let { games ->
                        val index = value.indexOf(games)
                        if (index >= 0) {
                            // Swaps in a copy whose loveQuantity moves by one in the direction of
                            // like, then emits Update with the same list.
                            value[index] = games.copy(
                                loveQuantity = if (like) {
                                    games.loveQuantity + 1
                                } else {
                                    games.loveQuantity - 1
                                },
                                likeIt = like
                            )
                            val recommendState = RecommendState()
                            recommendState.status = LoadType.Update
                            mutableListLiveData.value = recommendState to value
                        } else {
                            mutableMessage.postValue(null)
                        }
                    }
                } else {
                    mutableMessage.postValue(it.message)
                }
            }
        }
    }

    fun getUnpublished() {
        viewModelScope.launch {
            metaRepository.unpublishedCountFlow().collect {
                // Each result is published only after a one-second pause
                delay(1000)
                if (it.isSuccess) {
                    // Null data or a missing key both give 0.
                    mutableUnpublishedCount.postValue(
                        it.data?.get("unReleaseGameCount") ?: 0L
                    )
                } else {
                    // A failure resets the count to 0 rather than keeping the last value.
                    mutableUnpublishedCount.postValue(0L)
                }
            }
        }
    }

    /**
     * Starts again at page 1; the arguments choose the request as in loadMore.
     */
    private suspend fun refreshArchivedJob(size: Int, int: Int) {
        // Resetting first makes handleResult treat the answer as page 1, and makes loadMore drop
        // results it is still collecting.
        pageIndex = 1
        if (size != 0) {
            metaRepository.loadArchived(pageIndex, size)
        } else {
            metaRepository.loadArchivedPage(pageIndex, int)
        }.collect { result: DataResult<ArchivedMainInfo> ->
            handleResult(result)
        }
    }

    fun loadMore(size: Int, int: Int) {
        viewModelScope.launch {
            // Nothing is loaded before a first page has succeeded or while a refresh is waiting
            // for its result.
            if (pageIndex == 1) return@launch
            if (size != 0) {
                metaRepository.loadArchived(pageIndex, size)
            } else {
                metaRepository.loadArchivedPage(pageIndex, int)
            }.collect { result: DataResult<ArchivedMainInfo> ->
                if (pageIndex != 1) {
                    handleResult(result)
                }
            }
        }
    }
}
