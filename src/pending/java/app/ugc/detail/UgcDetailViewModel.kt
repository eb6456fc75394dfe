package app.ugc.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.appraise.UserMuteStatus
import com.meta.box.data.model.editor.UgcFeatureBanStatus
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.api.MetaApiService
import app.result.RecommendState

class UgcDetailViewModel(
    val metaRepository: MetaApiService,
    val accountInteractor: AccountInteractor,
) : ViewModel() {

    /** What refreshCallback's listeners are told: reload the detail. */
    object DetailRefreshPayload {
        object DispatchAction : (() -> Unit) -> Unit {
            override fun invoke(listener: () -> Unit) {
                listener()
            }
        }
    }

    companion object {
        @JvmStatic
        fun sendReply(viewModel: UgcDetailViewModel, reply: UgcCommentReply) {
            viewModel.viewModelScope.launch {
            }
        }

        // Position of the top-level comment with the given id, or -1
        @JvmStatic
        fun indexOfComment(commentId: String, comments: List<UgcCommentReply>?): Int {
            // A null list also gives -1. Entries where isComment is false never match, even if
            // their comment id is equal.
            return comments?.indexOfFirst {
                it.isComment && it.comment.commentId == commentId
            } ?: -1
        }
    }

    var gameId: String? = null

    var gameName: String? = null

    val detailLiveData = MutableLiveData<UgcDetailInfo?>()

    /**
     * Read-only view for observers; writes go through detailLiveData.
     */
    val detailData: LiveData<UgcDetailInfo?> get() = detailLiveData

    val commentRepliesLiveData = MutableLiveData<Pair<RecommendState, MutableList<UgcCommentReply>?>>()

    val commentRepliesData: LiveData<Pair<RecommendState, MutableList<UgcCommentReply>?>> get() = commentRepliesLiveData

    val detailIdLiveData = MutableLiveData<Long>()

    val detailIdData: LiveData<Long> get() = detailIdLiveData

    val editorTemplateCallback = LifecycleCallback<(EditorTemplate?) -> Unit>()

    val followChangeCallback = LifecycleCallback<(Boolean, Boolean) -> Unit>()

    val refreshCallback = LifecycleCallback<() -> Unit>()

    val muteStatusCallback = LifecycleCallback<(UserMuteStatus) -> Unit>()

    val pageCallback = LifecycleCallback<(Int) -> Unit>()

    val followResultCallback = LifecycleCallback<(DataResult<Boolean>) -> Unit>()

    val toastCallback = LifecycleCallback<(String?) -> Unit>()

    val deleteResultCallback = LifecycleCallback<(DataResult<*>) -> Unit>()

    var pendingReply: UgcCommentReply? = null

    var replyingComment: UgcCommentReply? = null

    var isLoading = false

    var isReplyMode = false

    var reportAction: Triple<String, String, Boolean>? = null

    val selectedReplyLiveData = MutableLiveData<UgcCommentReply?>()

    val selectedReplyData: LiveData<UgcCommentReply?> get() = selectedReplyLiveData

    val commentListLiveData = MutableLiveData<Pair<RecommendState, MutableList<UgcCommentReply>?>>()

    val commentListData: LiveData<Pair<RecommendState, MutableList<UgcCommentReply>?>> get() = commentListLiveData

    val commentCountLiveData = MutableLiveData<Long?>()

    val commentCountData: LiveData<Long?> get() = commentCountLiveData

    val replyCallback: LifecycleCallback<(Boolean) -> Unit> = LifecycleCallback()

    val likeCallback: LifecycleCallback<(Boolean) -> Unit> = LifecycleCallback()

    val reportCallback: LifecycleCallback<(String?) -> Unit> = LifecycleCallback()

    val deleteCallback: LifecycleCallback<(Boolean, Boolean) -> Unit> = LifecycleCallback()

    val loadedCommentIds = HashSet<String>()

    /** Texts of the comments posted from this page. */
    val commentReplyList = ArrayList<String>()

    /**
     * Paging starts at page 1.
     */
    var pageIndex = 1

    var pageSize = 3

    var hasMore = true

    var sortType = 1

    val mutedCommentIds = HashSet<String>()

    val shareCallback: LifecycleCallback<(UgcFeatureBanStatus?) -> Unit> = LifecycleCallback()

    fun isOwnAccount(): Boolean {
        // Before any detail is loaded, the uuid passed here is null.
        return accountInteractor.isCurrentUser(detailLiveData.value?.userUuid)
    }

    fun isSelfUuid(uuid: String?): Boolean {
        // Without this check, a null uuid would equal the null author uuid of an unloaded detail
        // and report true.
        if (uuid.isNullOrBlank()) {
            return false
        }
        return uuid == detailLiveData.value?.userUuid
    }

    fun updateFollowState(isFollowed: Boolean, showToast: Boolean) {
        // With no detail loaded, nothing is stored or dispatched.
        val detail = detailLiveData.value ?: return
        // The flag is changed in place on the current detail, so detailData observers are not
        // notified. Only followChangeCallback fires, and only on an actual change, so repeated
        // results don't notify twice.
        if (detail.followUser != isFollowed) {
            detail.followUser = isFollowed
            followChangeCallback.dispatch { invoke(isFollowed, showToast) }
        }
    }

    /** 0 when no detail is loaded. */
    val detailId: Long get() = detailLiveData.value?.id ?: 0L

    /**
     * Drops the held reply objects before the scope is cancelled.
     */
    override fun onCleared() {
        replyingComment = null
        pendingReply = null
        super.onCleared()
    }

    fun refreshComments(isRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            }
    }

    /** Loads the comment named by reportAction with its first page of replies. */
    fun fetchCommentDetail() {
        viewModelScope.launch { FetchCommentDetailJob(this@UgcDetailViewModel).run() }
    }

    /** Loads the next page of replies of the selected comment. */
    fun loadMore() {
        viewModelScope.launch { loadMoreReplies() }
    }

    fun requestGameComments(gameId: String, commentId: String?, isRefresh: Boolean): Job {
        return viewModelScope.launch {
            FetchCommentListJob(isRefresh, this@UgcDetailViewModel, gameId, commentId).run()
            }
    }
}
