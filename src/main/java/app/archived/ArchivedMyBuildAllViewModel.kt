/*
 * Drives a paged list of archived builds, plus delete and publish actions, and posts each outcome
 * to one of three LiveData fields. refresh resets the shared pageCursor to -1 and streams the
 * first page into handleResult. loadMore and publish hand the work to helper classes that read
 * this model's pageCursor and metaRepository. A successful delete or publish starts a refresh
 * before its result is posted.
 */
package app.archived

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.archived.ArchivedMainInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.api.MetaApiService
import app.result.RecommendState

class ArchivedMyBuildAllViewModel(
    val metaRepository: MetaApiService
) : ViewModel() {

    /*列表数据*/
    private val listLazy = lazy { MutableLiveData<Pair<RecommendState, MutableList<ArchivedMainInfo.Games>?>>() }
    val listLiveData = listLazy.value

    /*发布数据*/
    private val publishLazy = lazy { MutableLiveData<Pair<Boolean, Long>>() }
    val publishLiveData = publishLazy.value

    /*删除数据*/
    private val deleteLazy = lazy { MutableLiveData<Pair<Boolean, Long>>() }
    val deleteLiveData = deleteLazy.value

    /**
     * -1 marks "no page loaded yet or refresh pending". After each successful page it becomes the
     * first game's id, or -1 if that page was empty. An empty refresh therefore leaves loadMore
     * with nothing to do.
     */
    var pageCursor = -1L

    private var refreshJob: Job? = null

    fun refresh() {
        // Only the newest refresh keeps collecting, so a stale first page cannot overwrite a newer
        // one.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Resetting before the request makes handleResult treat the response as Refresh and
            // makes in-flight loadMore results be dropped.
            pageCursor = -1
            metaRepository.getMyBuildArchived(pageCursor).collect {
                handleResult(it)
            }
        }
    }

    fun loadMore() {
        viewModelScope.launch { LoadMoreCoroutine(this@ArchivedMyBuildAllViewModel)() }
    }

    fun handleResult(result: DataResult<ArchivedMainInfo>) {
        val recommendState = RecommendState()
        if (result.isSuccess) {
            recommendState.status = when {
                // Cursor -1 is checked first, so a first page flagged end=true still reports
                // Refresh, not End.
                pageCursor == -1L -> LoadType.Refresh
                result.data?.end == true -> LoadType.End
                else -> LoadType.LoadMore
            }
            // 刷新时用新数据初始化列表，并与状态一起发布到 LiveData
            if (pageCursor == -1L) {
                // Refresh replaces the list; a null games field yields an empty list.
                listLiveData.value = recommendState to (result.data?.games?.toMutableList() ?: mutableListOf())
            } else {
                // 上拉加载更多时，若result.data?.games为空，沿用已有列表
                if (result.data?.games.isNullOrEmpty()) {
                    listLiveData.value = recommendState to listLiveData.value?.second
                } else {
                    // Games are appended in place to the existing list. The pair is then
                    // reassigned so observers are notified.
                    result.data?.games?.let { games ->
                        listLiveData.value?.second?.addAll(games)
                    }
                    listLiveData.value = recommendState to listLiveData.value?.second
                }
            }
            // 取第一个游戏的 id 作为 pageCursor，取不到时为 -1
            pageCursor = runCatching { result.data?.games?.firstOrNull()?.id ?: -1L }.getOrElse { -1L }
        } else {
            // On failure the current list is kept and only the state changes to Fail with the
            // server message.
            recommendState.status = LoadType.Fail
            recommendState.message = result.message
            listLiveData.value = recommendState to listLiveData.value?.second
        }
    }


    fun delete(gameId: Long): Job = viewModelScope.launch { DeleteCoroutine(gameId) }

    fun publish(gameId: Long): Job = viewModelScope.launch { PublishCoroutine(this@ArchivedMyBuildAllViewModel, gameId)() }

    private suspend fun DeleteCoroutine(gameId: Long) {
        metaRepository.deleteArchived(gameId, -1L).collect { result ->
            if (result.isSuccess) {
                // refresh launches its own job, so this collect does not wait for the reload.
                refresh()
                EventTracker.trackWithPairs(
                    EventCatalog.DELETE_FILE,
                    "file_id" to gameId
                )
            }
            // Posted for both success and failure, paired with the id so the UI can match the
            // outcome to its item.
            deleteLiveData?.value = Pair(result.isSuccess, gameId)
        }
    }

}
