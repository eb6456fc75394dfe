/*
 * Holds the paging state for homepage comments and starts loads on the view model's scope.
 * LoadCommentsCoroutine reads and writes pageIndex and posts each result into the shared LiveData.
 */
package app.community.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import com.meta.box.data.model.community.HomepageCommentFeedInfo
import kotlinx.coroutines.launch

class HomepageCommentViewModel constructor(
    val repository: MetaApiService
) : ViewModel() {
    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh and goes up by one after
     * each successful page.
     */
    var pageIndex: Int
    val commentsLiveData: MutableLiveData<Pair<RecommendState, List<HomepageCommentFeedInfo>?>>
    val resultLazy: kotlin.Lazy<MutableLiveData<Pair<RecommendState, List<HomepageCommentFeedInfo>?>>>

    init {
        // The lazy is forced right away in init, so commentsLiveData and resultLazy hold the same
        // LiveData instance, and the collector writes through resultLazy.
        val lazy = lazy { MutableLiveData<Pair<RecommendState, List<HomepageCommentFeedInfo>?>>() }
        this.pageIndex = 1
        this.commentsLiveData = lazy.value
        this.resultLazy = lazy
    }

    /** Loads the next page of comments of [targetId]; a refresh starts again at page 1. */
    fun fetchComments(refresh: Boolean, targetId: String) {
        // Each call launches its own coroutine, which is cancelled with viewModelScope when the
        // view model is cleared.
        viewModelScope.launch { LoadCommentsCoroutine(refresh, this@HomepageCommentViewModel, targetId)() }
    }
}
