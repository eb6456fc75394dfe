package app.fans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.UserFansResult
import com.meta.box.data.model.community.UserFansResult.UserFansInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class UserFansViewModel : ViewModel() {

    private val repository by lazy { GlobalContext.get().get<MetaApiService>() }

    private val _fansResult =
        MutableLiveData<Pair<RecommendState, List<UserFansInfo>>>()
    val fansResultLive: LiveData<Pair<RecommendState, List<UserFansInfo>>> = _fansResult

    private val _followResult =
        MutableLiveData<Pair<RecommendState, List<UserFansInfo>>>()
    val followResultLive: LiveData<Pair<RecommendState, List<UserFansInfo>>> = _followResult

    /** Following and fans counts of the page's user, seeded from the navigation arguments. */
    val followCountResult = MutableLiveData<Pair<Long, Long>>()
    val followCountResultLive: LiveData<Pair<Long, Long>> = followCountResult

    /**
     * Next page to request for each list. Both start at 1.
     */
    var fansPage = 1
    var followPage = 1

    private var fansJob: Job? = null
    private var followJob: Job? = null

    /**
     * Any type other than "follower" loads the fans list. Each call asks for the current page, and
     * the counter moves on only after a successful result, so a failed page is asked for again
     * next time. A call past page 1 is skipped while that list's previous request still runs.
     */
    /**
     * Refresh or load-more, ended when the server says so or a page comes back empty; a failed
     * page carries its message.
     */
    private fun pageState(isRefresh: Boolean, data: DataResult<UserFansResult>): RecommendState {
        val isEnd = data.data?.end == true || data.data?.dataList.isNullOrEmpty()
        val status = when {
            !data.isSuccess -> LoadType.Fail
            isRefresh && isEnd -> LoadType.RefreshEnd
            isRefresh -> LoadType.Refresh
            isEnd -> LoadType.End
            else -> LoadType.LoadMore
        }
        return RecommendState(message = data.message, status = status)
    }

    fun loadUserList(type: String, uuid: String, isOther: Boolean) {
        if (type == "follower") {
            if (followPage != 1 && followJob?.isActive == true) return
            followJob = viewModelScope.launch {
                val data = repository.loadUserFollowList(uuid, followPage, isOther)
                // The first flag is true for page 1. The second marks the end: either the server
                // says so, or this page reached maxPage.
                _followResult.value = Pair(
                    pageState(followPage == 1, data),
                    data.data?.dataList.orEmpty()
                )
                if (data.isSuccess()) followPage++
            }
        } else {
            if (fansPage != 1 && fansJob?.isActive == true) return
            fansJob = viewModelScope.launch {
                val data = repository.loadUserFansList(uuid, fansPage, isOther)
                _fansResult.value = Pair(
                    pageState(fansPage == 1, data),
                    data.data?.dataList.orEmpty()
                )
                if (data.isSuccess()) fansPage++
            }
        }
    }
}
