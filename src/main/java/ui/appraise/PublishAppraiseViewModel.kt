package ui.appraise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.appraise.UserMuteStatus
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch

class PublishAppraiseViewModel(
    private val repository: MetaApiService,
    private val accountInteractor: AccountInteractor,
) : ViewModel() {

    private val _publishResult by lazy {
        MutableLiveData<DataResult<String>>()
    }
    val publishResult: LiveData<DataResult<String>> = _publishResult

    var loading = false

    fun publishGameAppraise(
        content: String,
        star: Int,
        gameId: String,
        reviewType: Int,
        callback: ((DataResult<String>) -> Unit)? = null
    ) = viewModelScope.launch {
        // Cleared on every emitted result, not when the request is launched again.
        loading = true
        val result =
            repository.publishAppraise(
                content = content,
                gameId = gameId,
                rating = star,
                reviewType = reviewType
            )
        // On each emission the optional callback runs before LiveData observers are notified.
        result.collect {
            callback?.invoke(it)
            loading = false
            // Setting value directly needs the main thread, which viewModelScope's default
            // dispatcher provides.
            _publishResult.value = it
        }
    }

    /**
     * Publishes a comment with no star rating on [targetId], as the review type [targetType]
     * (0: a UGC game). [source] names the screen it was written on; the request carries no such
     * field. [tracker] sees each result before the observers.
     */
    @Suppress("UNUSED_PARAMETER")
    fun publishAppraise(
        content: String,
        targetType: Int,
        targetId: String,
        source: Int = 0,
        tracker: ((DataResult<String>) -> Unit)? = null
    ) = publishGameAppraise(content, 0, targetId, targetType, tracker)

    private val _ugcDetail = MutableLiveData<UgcDetailInfo>()
    val ugcDetail: LiveData<UgcDetailInfo> = _ugcDetail

    fun fetchUgcDetail(ugcId: Long) {
        viewModelScope.launch {
            val result = repository.getUgcDetail(ugcId)
            result.collect {
                _ugcDetail.value = it.data
            }
        }
    }

    /** 用户禁言状态回调 */
    val muteStatusCallback = LifecycleCallback<(UserMuteStatus) -> Unit>()

    /** 查询禁言状态 */
    fun queryMuteStatus() {
        viewModelScope.launch {
            // Without a user id nothing is queried and the callback never fires.
            val userId = accountInteractor.getUserUuid() ?: return@launch
            val result = repository.getUserMuteStatus(userId)
            result.collect {
                muteStatusCallback.runOnMainThread {
                    // Missing data is replaced by a default status for this user, so listeners
                    // always receive a value.
                    invoke(it.data ?: UserMuteStatus(uid = userId))
                }
            }
        }
    }
}
