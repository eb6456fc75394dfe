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
import coroutines.CoroutineLauncher
import app.util6.AppraiseLiveData
import logging.Logger2
import java.util.HashSet

class AppraiseViewModel : ViewModel() {
    companion object {
        fun getService(viewModel: AppraiseViewModel): MetaApiService {
            return viewModel.service
        }
        
        /**
         * The counts change only when the cached score info is for the same game, but the callback
         * always fires with gameId and isLiked.
         */
        fun updateGameLike(viewModel: AppraiseViewModel, gameId: Long, isLiked: Boolean) {
            viewModel.gameExtraInfo.value?.second?.let {
                if (it.scoreInfo?.gameId == gameId) {
                    it.isLike = isLiked
                    // ++ and -- also write to likeCount; unliking never leaves it below 0, so 0
                    // stays 0.
                    it.likeCount = if (isLiked) {
                        ++it.likeCount
                    } else {
                        (--it.likeCount).coerceAtLeast(0)
                    }
                }
            }
            // Listeners are invoked on the main thread.
            viewModel.gameLikeCallback.runOnMainThread { invoke(gameId, isLiked) }
        }
    }
    
    /**
     * Resolved from Koin on first use, not when the ViewModel is built.
     */
    private val service by lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaApiService>()
    }
    
    private val interactor by lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<AccountInteractor>()
    }
    private val _appInfo = MutableLiveData<MetaAppInfoEntity>()
    val appInfo: LiveData<MetaAppInfoEntity> = _appInfo

    private val _gameExtraInfo = MutableLiveData<Pair<Long, GameExtraInfo>>()
    val gameExtraInfo: MutableLiveData<Pair<Long, GameExtraInfo>> get() = _gameExtraInfo

    /**
     * A HashSet, so adding the same id twice has no effect.
     */
    val isLoadedHotUsers = HashSet<Long>()
    private val _comments = MutableLiveData<Pair<RecommendState, List<GameAppraiseData>>>()
    val comments: LiveData<Pair<RecommendState, List<GameAppraiseData>>> get() = _comments
    private val _commentsList = MutableLiveData<List<GameAppraiseData>>()
    val commentsListData: LiveData<List<GameAppraiseData>> = _commentsList
    private val _toastEvent = AppraiseLiveData<Pair<DataResult<Boolean>, String>>()
    val toastEvent: AppraiseLiveData<Pair<DataResult<Boolean>, String>> = _toastEvent
    private val _dialogEvent = AppraiseLiveData<Pair<DataResult<Boolean>, String>>()
    val dialogEvent: AppraiseLiveData<Pair<DataResult<Boolean>, String>> = _dialogEvent
    private val _messageEvent = AppraiseLiveData<String>()
    val messageEvent: AppraiseLiveData<String> = _messageEvent
    
    private val _isFirst = MutableLiveData<Boolean>()
    val isFirst: LiveData<Boolean> = _isFirst
    
    private val gameLikeCallback = LifecycleCallback<(Long, Boolean) -> Unit>()

    private val isCommentsLoading = HashSet<Int>()
    /**
     * Starts at 3.
     */
    var pageSize = 3

    private val _jumpInfo = MutableLiveData<JumpAppraisePageInfo>()
    val jumpInfo: LiveData<JumpAppraisePageInfo> = _jumpInfo

    /**
     * Page numbering starts at 1.
     */
    private var pageIndex = 1
    
    fun loadAppInfo(metaAppInfoEntity: MetaAppInfoEntity) {
        CoroutineLauncher.launch(viewModelScope, null, 0, LoadExtraInfoJob(metaAppInfoEntity, this, null), 3)
    }
    
    fun loadAppraisePage(gameId: Long, reviewId: String?) {
        CoroutineLauncher.launch(viewModelScope, null, 0, GetUserAppraiseAction(reviewId, this, gameId, null), 3)
    }

    fun updateAppraisePageVisible(visible: Boolean) {
        Logger2.log("updateAppraisePageVisible: $visible")
        // LiveData.setValue must be called on the main thread.
        _isFirst.value = visible
    }
    
}
