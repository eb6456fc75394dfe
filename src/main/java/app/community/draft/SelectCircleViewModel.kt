/*
 * Holds the circle search state for the select-circle screen. SearchCircleCoroutine reads and
 * writes its page, loadedIds and circleList, while startLoadSearchCircles runs that coroutine in
 * viewModelScope.
 */
package app.community.draft

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.model.community.PrireNixMainResult.PrireNixMainInfo
import app.data.api.MetaApiService
import app.result.RecommendState
import kotlinx.coroutines.launch

class SelectCircleViewModel(
    val repository: MetaApiService,
) : ViewModel() {

    val circleList = MutableLiveData<Pair<RecommendState, List<PrireNixMainInfo>>?>()
    /**
     * This is the same object as circleList, not a copy, so observers of either name see the same
     * value.
     */
    val circleListLiveData = circleList

    val loadedIds = hashSetOf<String?>() //用于去重

    var page = 1

    /** A refresh starts again at page 1; a null keyword (the first load) searches with "". */
    fun startLoadSearchCircles(isRefresh: Boolean, keyword: String?) {
        viewModelScope.launch {
            SearchCircleCoroutine(isRefresh, this@SelectCircleViewModel, keyword.orEmpty()).execute()
        }
    }
}
