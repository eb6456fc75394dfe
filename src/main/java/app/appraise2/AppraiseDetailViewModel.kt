/*
 * Holds the state for one comment's detail dialog: the comment itself and its reply list, each
 * posted as a pair of RecommendState and data. Edits such as likes, reply counts and deletions
 * change the cached objects in place. The same objects are then re-posted with an Update load
 * type, so observers redraw. Network calls go through the repository in viewModelScope. replyIdSet
 * and pageIndex are paging state shared between the refresh and load-more coroutines (which
 * receive this view model) and updateReplyList.
 */
package app.appraise2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.AppraiseReplyExpend
import com.meta.box.data.model.appraise.AppraiseReplyListResult
import com.meta.box.data.model.appraise.AppraiseReplyPublishBundle
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch
import app.util2.AppUtils.buildPagingState
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util6.AppraiseLiveData
import app.util2.GameAppraiseReport

class AppraiseDetailViewModel(val repository: MetaApiService) : ViewModel() {

    /**
     * Lazy, so observers see no value until the first load posts one.
     */
    private val _detailLiveData by lazy { MutableLiveData<Pair<RecommendState, DataResult<GameAppraiseData>>>() }
    val detailLiveData = _detailLiveData
    private val _replyListLiveData by lazy { MutableLiveData<Pair<RecommendState, List<AppraiseReply>>>() }
    val replyListLiveData = _replyListLiveData
    private val _actionResult = MutableLiveData<DataResult<Boolean>>()
    val actionResult = _actionResult
    /**
     * Every delete result is posted both here and to actionResult, so either kind of observer sees
     * it.
     */
    private val _actionResultFlow = AppraiseLiveData<DataResult<Boolean>>()
    val actionResultFlow = _actionResultFlow
    var publishBundle: AppraiseReplyPublishBundle? = null
    val toastChannel = AppraiseLiveData<String>()
    val toastFlow = toastChannel
    /**
     * Ids of replies already delivered, used by updateReplyList to drop duplicates that reappear
     * on later pages.
     */
    internal val replyIdSet by lazy { HashSet<String>() }
    /**
     * Next reply page to request; starts at 1 and advances after each successful page.
     */
    var pageIndex = 1
    val replyCallback = LifecycleCallback<(DataResult<AppraiseReply>) -> Unit>()

    fun deleteAppraise(commentId: String) {
        viewModelScope.launch {
            val result = repository.deleteAppraise(commentId)
            _actionResult.value = result
            _actionResultFlow.value = result
        }
    }

    fun deleteAppraiseReply(reply: AppraiseReply) = viewModelScope.launch {
        // A null replyId is sent as an empty string.
        val result = repository.deleteAppraiseReply(reply.replyId.orEmpty())
        if (result.isSuccess) {
            updateReplyCount(true, reply)
            val replyList = _replyListLiveData.value?.second?.filterNot { it.replyId == reply.replyId }
            // If the reply list was never loaded, only the count is changed.
            if (replyList != null) {
                _replyListLiveData.value = RecommendState("delete", 0, LoadType.Update) to replyList
            }
        }
    }

    fun clickLike(commentId: String, opinion: Int) {
        // Returns before any request if the detail has not been loaded yet.
        val detailResult = _detailLiveData.value?.second ?: return
        val cachedResult = detailResult.data ?: return
        // Update the like count locally before the request completes
        val oldLikeCount = cachedResult.likeCount
        // The new count comes from the like state before opinion is replaced, so these lines must
        // stay in this order. A liked comment with 5 likes becomes 4; an unliked one with 0
        // becomes 1. A result below 0 is clamped to 0.
        var newLikeCount = if (cachedResult.isLike()) oldLikeCount - 1 else oldLikeCount + 1
        if (newLikeCount < 0L) newLikeCount = 0L
        cachedResult.likeCount = newLikeCount
        cachedResult.opinion = opinion
        _detailLiveData.value = RecommendState("like", 0, LoadType.Update) to detailResult
        val isLike = opinion != 0
        // The request's result is not read, so the locally updated count stays as set.
        viewModelScope.launch {
            repository.clickLikeAppraise(commentId, isLike)
        }
    }

    fun updateReplyCount(reduce: Boolean, reply: AppraiseReply) {
        val detailResult = _detailLiveData.value?.second ?: return
        val reducedCount = if (reduce) -1 else 1
        // A total of 3 with reduce becomes 2. A total of 0 with reduce gives -1, which is clamped
        // to 0.
        var newTotal = (detailResult.data?.replyCommonPage?.total ?: 0L) + reducedCount
        if (newTotal < 0L) newTotal = 0L
        val dataList = detailResult.data?.replyCommonPage ?: AppraiseReplyExpend(0L, null)
        dataList.total = newTotal
        if (reduce) {
            dataList.dataList?.removeAll { it.replyId == reply.replyId }
        } else {
            // Only the first two replies are kept in the preview list
            if ((dataList.dataList?.size ?: 0) < 2) {
                val dataList4 = dataList.dataList ?: arrayListOf()
                // New replies go to the front of the preview.
                dataList4.add(0, reply)
                dataList.dataList = dataList4
            }
        }
        // Writes the page back, which matters when a new one was created; if data is null, nothing
        // is stored.
        detailResult.data?.replyCommonPage = dataList
        _detailLiveData.value = RecommendState("replyCount", 0, LoadType.Update) to detailResult
    }

    /**
     * Reloads the comment [commentId] and the first page of its replies, starting at [replyId].
     */
    fun refresh(commentId: String, gameId: Long, replyId: String?) {
        viewModelScope.launch { RefreshAppraiseCoroutine(this@AppraiseDetailViewModel, commentId, replyId).run() }
    }

    /**
     * Loads the next page of replies to the comment [commentId].
     */
    /**
     * Reports the comment or reply [id]; the result goes to actionResultFlow.
     */
    fun reportReply(id: String, report: GameAppraiseReport) {
        viewModelScope.launch { ReportAppraiseCoroutine(this@AppraiseDetailViewModel, id, report).run() }
    }

    fun getReplyData(commentId: String) {
        viewModelScope.launch { loadMoreReplyCoroutine(this@AppraiseDetailViewModel, commentId) }
    }

    /**
     * Example: with {a, b} already shown, a page of a and c gives filter [c] and the set becomes
     * {a, b, c}.
     */
    internal fun updateReplyList(result: DataResult<AppraiseReplyListResult>, isRefresh: Boolean) {
        // Skip replies that are already shown
        val filter = result.data?.dataList?.filter { !replyIdSet.contains(it.replyId) }
        if (filter != null) {
            // Replies with a null id are recorded as an empty string.
            replyIdSet.addAll(filter.map { it.replyId ?: "" })
        }
        if (result.isSuccess) {
            // Advances even when every reply on the page was a duplicate, so the next request
            // moves past it.
            pageIndex++
        }
        // Merges the new unique replies into the previous list. The refresh flag, the result and
        // the server's end marker are passed along.
        _replyListLiveData.value = _replyListLiveData.value?.second.buildPagingState(
            filter,
            isRefresh,
            result,
            result.data?.end == true
        )
    }
}
