/*
 * Holds the state of a game's review page and starts its network work. Loading, liking and
 * deleting run as job or action classes launched in viewModelScope; each receives this view model
 * and writes its LiveData fields, which the fragment side observes. The API service and account
 * interactor are fetched lazily from the Koin application in KoinHolder and fail with an error if
 * it has not been started. The game's like state is held both in gameExtraInfoLiveData's
 * GameExtraInfo and in gameLikeCallback listeners, and updateGameLike updates both.
 */
package app.appraise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.appraise.JumpAppraisePageInfo
import com.meta.box.data.model.game.GameExtraInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch
import app.util6.AppraiseLiveData
import logging.Logger2
import java.util.HashSet

class AppraiseViewModel : ViewModel() {
    companion object {
        /**
         * Reading the value forces the lazy service, so the first call needs Koin to be started.
         */
        fun getService(viewModel: AppraiseViewModel): MetaApiService {
            return viewModel.service.value
        }
        
        fun updateGameLike(viewModel: AppraiseViewModel, gameId: Long, isLiked: Boolean) {
            // The info is changed only when its scoreInfo.gameId equals gameId. It is edited in
            // place with no new value set, so this step alone sends no LiveData update.
            viewModel.gameExtraInfoLiveData.value?.second?.let {
                if (it.scoreInfo?.gameId == gameId) {
                    it.isLike = isLiked
                    // Liking adds one. Unliking subtracts one and clamps at zero: a count of 0
                    // becomes -1 and is stored as 0. Repeated calls with the same isLiked change
                    // the count each time.
                    it.likeCount = if (isLiked) {
                        ++it.likeCount
                    } else {
                        (--it.likeCount).coerceAtLeast(0)
                    }
                }
            }
            // Listeners are called on the main thread even when the held info was for another game
            // or was null.
            viewModel.gameLikeCallback.runOnMainThread { invoke(gameId, isLiked) }
        }
    }
    
    val service = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaApiService>()
    }
    
    val interactor = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<AccountInteractor>()
    }
    val appInfoLiveData = MutableLiveData<MetaAppInfoEntity>()
    val appInfo: LiveData<MetaAppInfoEntity> = appInfoLiveData

    /**
     * The Long is stored next to the info, but updateGameLike matches on scoreInfo.gameId, not on
     * this value.
     */
    private val _gameExtraInfo = MutableLiveData<Pair<Long, GameExtraInfo?>>()
    val gameExtraInfoLiveData: MutableLiveData<Pair<Long, GameExtraInfo?>> get() = _gameExtraInfo

    val likedGameIds = HashSet<Long>()
    /**
     * Pairs the load state with the whole list. AppraiseItemCallback looks items up here by
     * commentId to keep expand states.
     */
    val commentsLiveData = MutableLiveData<Pair<RecommendState, List<GameAppraiseData>>>()
    val comments: LiveData<Pair<RecommendState, List<GameAppraiseData>>> get() = commentsLiveData
    val commentsList = MutableLiveData<List<GameAppraiseData>?>()
    val commentsListData: LiveData<List<GameAppraiseData>?> = commentsList
    private val _toastEvent = AppraiseLiveData<Pair<DataResult<Boolean>, String>>()
    val toastEvent: AppraiseLiveData<Pair<DataResult<Boolean>, String>> = _toastEvent
    private val _dialogEvent = AppraiseLiveData<Pair<DataResult<Boolean>, String>>()
    val dialogEvent: AppraiseLiveData<Pair<DataResult<Boolean>, String>> = _dialogEvent
    private val _messageEvent = AppraiseLiveData<String>()
    val messageEvent: AppraiseLiveData<String> = _messageEvent
    
    private val _isFirst = MutableLiveData<Boolean>()
    val isFirst: LiveData<Boolean> = _isFirst
    
    val gameLikeCallback = LifecycleCallback<(Long, Boolean) -> Unit>()

    private val isCommentsLoading = HashSet<Int>()
    var pageSize = 3

    @JvmField
    val jumpPageInfoLiveData = MutableLiveData<JumpAppraisePageInfo?>()
    val jumpInfo: LiveData<JumpAppraisePageInfo?> = jumpPageInfoLiveData

    var pageIndex = 1

    /**
     * The sort the list is loaded with: 1 or 3, as the sort popup sets it.
     */
    var filterType = 1

    /**
     * The scores (1 to 5) the list is filtered to; empty means every score.
     */
    val filterValues = HashSet<Int>()
    
    fun loadAppInfo(metaAppInfoEntity: MetaAppInfoEntity) {
        viewModelScope.launch { LoadExtraInfoJob(metaAppInfoEntity, this@AppraiseViewModel) }
    }
    
    /** Loads the signed-in user's (uid) own review of the game. */
    fun loadAppraisePage(gameId: Long, uid: String?) {
        // A null uid is passed on as an empty string.
        viewModelScope.launch { GetUserAppraiseAction(uid.orEmpty(), this@AppraiseViewModel, gameId)() }
    }

    /** Reloads the review list of the game set in appInfoLiveData; nothing before one is set. */
    fun refreshAppraises(isRefresh: Boolean) {
        val gameId = appInfoLiveData.value?.id ?: return
        // The id is passed to the job as a string.
        viewModelScope.launch { LoadAppraisesJob(this@AppraiseViewModel, gameId.toString(), isRefresh) }
    }

    /** Likes (isLike true) or unlikes the game; the like view follows at once. */
    fun likeOrUnlike(gameId: Long, isLike: Boolean) {
        viewModelScope.launch { LikeOrUnlikeJob(this@AppraiseViewModel, gameId, isLike) }
    }

    fun deleteComment(commentId: String) {
        viewModelScope.launch { DeleteUserAppraiseJob(this@AppraiseViewModel, commentId) }
    }

    /**
     * Stores the page's visibility in isFirst for its observers and logs it.
     */
    fun updateAppraisePageVisible(visible: Boolean) {
        Logger2.log("updateAppraisePageVisible: $visible")
        _isFirst.value = visible
    }
    
}
