/*
 * Holds the paged creator list and a loading flag for the follow toggle. requestOnlineData fetches
 * pages of 20 and merges each response into list through buildPagingState, keeping the next page
 * number in pageIndex. updateFollow flips one creator's follow state on the server. On success, it
 * republishes list with that entry's followed flag and fan count changed.
 */
package app.dradetix

import app.util2.AppUtils.buildPagingState

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util2.AppUtils
import app.util6.AppraiseLiveData
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.home.DradeTixInfo
import kotlinx.coroutines.launch

class DradeTixMoreViewModel(private val metaRepository: MetaApiService) : ViewModel() {
    private var pageIndex = 1
    private val listLiveData = MutableLiveData<Pair<RecommendState, List<DradeTixInfo>?>?>()
    val list: MutableLiveData<Pair<RecommendState, List<DradeTixInfo>?>?> = listLiveData
    private val followLoading = AppraiseLiveData<Boolean>()
    val followLoadingState : AppraiseLiveData<Boolean> = followLoading


    fun  requestOnlineData(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh){
                pageIndex = 1
            }
            metaRepository.getDradeTixList(pageIndex, 20).collect { response ->
                if (response.isSuccess){
                    // The page number only advances on success, so a failed load asks for the same
                    // page again next time.
                    pageIndex++
                }
                // The current list is passed so buildPagingState can combine it with the new page.
                // The end flag is true only when the response explicitly says so.
                listLiveData.value = listLiveData.value?.second.buildPagingState(
                    response.data?.dataList?.mapNotNull {
                        // Entries with no creator are dropped, and each kept creator takes the id
                        // of its wrapper entry.
                        it.creator.apply {
                            this?.id = it.id
                        }
                    },
                    isRefresh,
                    response,
                    response.data?.end == true
                )
            }
        }
    }

    /** 关注或取消关注开发者 */
    fun updateFollow(info: DradeTixInfo) = viewModelScope.launch {
        followLoading.postValue(true)
        // The requested state is the opposite of the state held in info.
        val followed = !info.followed
        metaRepository.followUser(info.uuid, "7", isFollow = followed)
            .collect { response ->
                followLoading.postValue(false)
                // The list changes only when the call succeeds and returns true. If there is no
                // current list, nothing is republished.
                if (response.isSuccess && response.data == true) {
                    listLiveData.value?.second?.let {
                        val list = it.map { item ->
                            if (item.uuid == info.uuid) {
                                var fensCout = if (followed) info.fansCount + 1 else info.fansCount - 1
                                // The fan count is floored at 0, so unfollowing with fansCount 0
                                // gives -1, which is stored as 0.
                                if (fensCout < 0){
                                    fensCout = 0
                                }
                                item.copy(
                                    followed = followed,
                                    fansCount = fensCout
                                )
                            } else {
                                item
                            }
                        }.toMutableList()
                        listLiveData.value = Pair(RecommendState(status = LoadType.Update), list)
                    }
                }
            }
    }
}
