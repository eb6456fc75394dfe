/*
 * Keeps two paged lists of attention items, followed and recommended, and changes whether a circle
 * is followed. loadTab resets one tab's page counter and backing list, fetches a page from the
 * interactor in viewModelScope, appends it, and publishes the list with a has-more flag.
 * requestAttention sends the follow or unfollow through the interactor, tracks a click event and,
 * on success, a success event, then posts an ApkCertificates event on the default EventBus.
 * selectTabCallBack must be assigned before a follow-tab load can end with an empty list.
 */
package app.attention

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.model.AttentionItem
import kotlinx.coroutines.launch
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.event.ApkCertificates

class AttentionTabViewModel(private val attentionInteractor: AttentionInteractor) : ViewModel() {
    /**
     * Backing list that loadTab clears and appends to; followListLiveData is set to this same list
     * object.
     */
    private val followList = ArrayList<AttentionItem>()
    val followListLiveData = MutableLiveData<List<AttentionItem>>(ArrayList())
    val recommendList = ArrayList<AttentionItem>()
    val recommendListLiveData = MutableLiveData<List<AttentionItem>>(ArrayList())
    val followHasMore = MutableLiveData(false)
    val recommendHasMore = MutableLiveData(false)
    private var followPage = 1
    private var recommendPage = 1
    private val pageSize = 10

    fun requestAttention(tabType: Int, source: Int, circleId: String, circleName: String) {
        // Both companion flags are set as soon as the request starts, whatever its result.
        needRefreshFollow = true
        needRefreshRecommend = true
        viewModelScope.launch {
            val ret = attentionInteractor.attentionCircle(circleId, tabType)
            // tabType 1 is tracked as a follow and any other value as an unfollow; ret from the
            // interactor decides whether a success event is also tracked.
            if (tabType == 1) {
                EventTracker.trackWithMap(
                    if (source == 1) EventCatalog.followCircleClick else EventCatalog.followCircleClick,
                    mapOf(
                        Pair("source", source),
                        Pair("gamecirclename", circleName)
                    )
                )
                if (ret) {
                    EventTracker.trackWithMap(
                        if (source == 1) EventCatalog.followCircleSuccess else EventCatalog.followCircleSuccess,
                        mapOf(
                            Pair("source", source),
                            Pair("gamecirclename", circleName)
                        )
                    )
                }
            } else {
                EventTracker.trackWithMap(
                    if (source == 1) EventCatalog.unfollowCircleClick else EventCatalog.unfollowCircleClick,
                    mapOf(
                        Pair("source", source),
                        Pair("gamecirclename", circleName)
                    )
                )
                if (ret) {
                    EventTracker.trackWithMap(
                        if (source == 1) EventCatalog.unfollowCircleSuccess else EventCatalog.unfollowCircleSuccess,
                        mapOf(
                            Pair("source", source),
                            Pair("gamecirclename", circleName)
                        )
                    )
                }
            }
            // Posted after tracking, whether or not the request succeeded.
            org.greenrobot.eventbus.EventBus.getDefault().post(ApkCertificates())
        }
    }

    /**
     * Takes the circle name from the last matching recommended item, or an empty string if none
     * matches, and always reports source 1.
     */
    fun followCircle(tabType: Int, circleId: String) {
        var circleName = ""
        recommendList.forEach {
            if (it.circleId == circleId) {
                circleName = it.name ?: ""
            }
        }
        requestAttention(tabType, 1, circleId, circleName)
    }

    fun loadTab(tab: String) {
        if (tab == "follow_tab") {
            followPage = 1
            followList.clear()
        } else if (tab == "recommend_tab") {
            recommendPage = 1
            recommendList.clear()
        }
        viewModelScope.launch {
            if (tab == "follow_tab") {
                // followPage++ passes the current page, then leaves the counter one higher.
                val res = attentionInteractor.getFollowData(followPage++, pageSize)
                res?.dataList?.let {
                    followList.addAll(it)
                    followListLiveData.value = followList
                }
                // For example, total 25 with 10 loaded gives true; a null response counts as total
                // 0 and gives false.
                followHasMore.value = (res?.total ?: 0) > followList.size

                // An empty list, including one left by a failed request, calls the callback, which
                // throws if selectTabCallBack was never assigned.
                if (followList.size == 0) {
                    selectTabCallBack.onSelectTab()
                }
            } else if (tab == "recommend_tab") {
                val res = attentionInteractor.getRecommendData(recommendPage++, pageSize)
                res?.dataList?.let { list ->
                    list.forEach {
                        // Only items whose follow is exactly false are kept; true and null are
                        // dropped.
                        if (it.follow == false) {
                            recommendList.add(it)
                        }
                    }
                    recommendListLiveData.value = recommendList
                }
                // Judged on the raw page size before filtering: 10 returned items give true even
                // if some were dropped, while 9 give false.
                recommendHasMore.value = (res?.dataList?.size ?: 0) >= pageSize
            }
        }
    }

    lateinit var selectTabCallBack: OnSelectTabCallback

    /**
     * Shared by every instance, so any view model can read or clear them.
     */
    companion object {
        // Both set whenever a circle's attention state is changed
        var needRefreshFollow = false
        var needRefreshRecommend = false
    }


}
