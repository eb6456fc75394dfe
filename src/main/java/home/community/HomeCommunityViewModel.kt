package home.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tortano.TortaNoViewModel
import app.data.api.MetaApiService
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import kotlinx.coroutines.launch

class HomeCommunityViewModel(repository: MetaApiService) : TortaNoViewModel(repository) {
    val communityRepository = repository
    val hotCircles = MutableLiveData<List<ChoiceCommunityItemInfo>>()
    /**
     * Same object as hotCircles, so both names expose one LiveData.
     */
    val hotCircleLiveData = hotCircles

    /** Loads the hot circles shown above the feed. */
    fun loadFirstPage() {
        viewModelScope.launch { HotCircleLoader(this@HomeCommunityViewModel).load() }
    }

    /** Loads the next feed page; the first page restarts paging. */
    fun loadPage(isFirstPage: Boolean) {
        viewModelScope.launch { FeedLoader(isFirstPage, this@HomeCommunityViewModel).load() }
    }
}
