package app.fans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import com.meta.box.data.model.community.UserFansResult.UserFansInfo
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

    private val _followCountResult = MutableLiveData<Pair<Long, Long>>()
    val followCountResultLive: LiveData<Pair<Long, Long>> = _followCountResult

    /**
     * Next page to request for each list. Both start at 1.
     */
    var fansPage = 1
    var followPage = 1

    /**
     * Any type other than "follower" loads the fans list. Each call asks for the current page, and
     * the counter moves on only after a successful result, so a failed page is asked for again
     * next time.
     */
    fun loadUserList(type: String, uuid: String, isOther: Boolean) {
        if (type == "follower") {
            viewModelScope.launch {
                val data = repository.loadUserFollowList(uuid, followPage, isOther)
                // The first flag is true for page 1. The second marks the end: either the server
                // says so, or this page reached maxPage.
                _followResult.value = Pair(
                    RecommendState(followPage == 1, data.end == true || followPage >= data.maxPage()),
                    data.convertList()
                )
                if (data.isSuccess()) followPage++
            }
        } else {
            viewModelScope.launch {
                val data = repository.loadUserFansList(uuid, fansPage, isOther)
                _fansResult.value = Pair(
                    RecommendState(fansPage == 1, data.end == true || fansPage >= data.maxPage()),
                    data.convertList()
                )
                if (data.isSuccess()) fansPage++
            }
        }
    }
}
