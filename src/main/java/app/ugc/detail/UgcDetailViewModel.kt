package app.ugc.detail

import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
// The member likeReply(reply) hides the extension of the same name (LikeReplyCoroutine.kt).
import app.ugc.detail.likeReply as likeReplyCoroutine
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.UserMuteStatus
import com.meta.box.data.model.community.LabelInfo
import com.meta.box.data.model.editor.UgcFeatureBanStatus
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util2.GameAppraiseReport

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
        /** Sends the like the dialog has toggled on [reply] and copies it into the page's list. */
        @JvmStatic
        fun sendReply(viewModel: UgcDetailViewModel, reply: UgcCommentReply) {
            viewModel.viewModelScope.launch {
                if (reply.isComment) likeCommentCoroutine(viewModel, reply, true) else viewModel.likeReplyCoroutine(reply, true)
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

    /** Views the page hands on to dismiss the comment sort popup (the fragment listens). */
    val dismissCallback = LifecycleCallback<(View) -> Unit>()

    /** The display metrics of the screen the page was created on. */
    var displayMetrics: DisplayMetrics? = null
        private set

    fun initDisplayMetrics(metrics: DisplayMetrics) {
        displayMetrics = metrics
    }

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

    var commentSortType = 3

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

    /** Queries whether the current user is muted; see muteStatusQueryCoroutine. */
    fun queryMuteStatus() {
        viewModelScope.launch {
            muteStatusQueryCoroutine()
        }
    }

    /** Sends a reply to the comment [commentId], or to [reply] when given; see insertReply. */
    fun publishReplyComment(content: String, uuid: String, nickname: String, avatar: String, commentId: String, reply: AppraiseReply?, labelInfo: LabelInfo?) {
        viewModelScope.launch {
            insertReply(this@UgcDetailViewModel, content, uuid, commentId, reply, nickname, avatar, labelInfo)
        }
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

    /** Sends the like of [comment]; isDialog also patches the reply list the dialog shows. */
    fun likeComment(comment: UgcCommentReply, isDialog: Boolean) {
        viewModelScope.launch { likeCommentCoroutine(this@UgcDetailViewModel, comment, isDialog) }
    }

    /** Sends the like of [reply]. */
    fun likeReply(reply: UgcCommentReply) {
        viewModelScope.launch { likeReplyCoroutine(reply, false) }
    }

    fun deleteComment(commentId: String) {
        viewModelScope.launch { delCommentCoroutine(commentId) }
    }

    fun deleteReply(replyId: String) {
        viewModelScope.launch { delReply(this@UgcDetailViewModel, replyId) }
    }

    /** Sends the like state the page has already set on the loaded UGC game (type 2). */
    fun ugcLikeCall() {
        viewModelScope.launch { ugcLikeCoroutine(this@UgcDetailViewModel, 2) }
    }

    /** Fetches whether UGC features are banned for the user; the result goes to shareCallback. */
    fun fetchFeatureBanStatus() {
        viewModelScope.launch { app.ugc.detail.fetchFeatureBanStatus(this@UgcDetailViewModel) }
    }

    /** Follows or unfollows the author of the loaded detail. */
    fun changeFollow() {
        viewModelScope.launch { follow(this@UgcDetailViewModel) }
    }

    /** After [delay] ms, tells pageCallback's listeners [status] (2 starts showing the comments). */
    fun refreshCommentsDelayed(delay: Long, status: Int) {
        viewModelScope.launch { delayTime(delay, this@UgcDetailViewModel, status) }
    }

    /** Loads the detail of [ugcId] (under [parentId]). */
    fun loadUgcDetail(ugcId: Long, parentId: String) {
        viewModelScope.launch { UgcDetailV2FetchCoroutine(this@UgcDetailViewModel, ugcId, parentId).fetch() }
    }

    /** Pins ([top] true) or unpins the comment [commentId]. */
    fun topComment(commentId: String, top: Boolean) {
        viewModelScope.launch { StickCommentJob(this@UgcDetailViewModel, commentId, top).run() }
    }

    /** Reports the comment or reply [id]. */
    fun report(id: String, type: GameAppraiseReport) {
        viewModelScope.launch { reportComment(this@UgcDetailViewModel, id, type) }
    }

    /** Puts the comment just published ([commentId]) into the loaded list. */
    fun insertPublishedComment(commentId: String) {
        viewModelScope.launch { InsertCommentSuspend(this@UgcDetailViewModel, commentId).run() }
    }

    /** Reloads the comments of [ugcId] from the first page in [sortType] order (3 hottest, 5 newest). */
    fun sortComments(ugcId: String, sortType: Int) {
        commentSortType = sortType
        requestGameComments(ugcId, null, true)
    }

    fun requestGameComments(gameId: String, commentId: String?, isRefresh: Boolean): Job {
        return viewModelScope.launch {
            FetchCommentListJob(isRefresh, this@UgcDetailViewModel, gameId, commentId).run()
            }
    }
}
