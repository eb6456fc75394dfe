package app.circle.feed

import androidx.lifecycle.viewModelScope
import app.tortano.TortaNoViewModel
import app.data.api.MetaApiService
import com.meta.box.data.model.CircleBlockTab
import com.meta.box.data.model.community.PrireNixMainResult
import kotlinx.coroutines.launch

/**
 * Passes the same repository to TortaNoViewModel.
 */
class CircleBlockViewModel(repository: MetaApiService) : TortaNoViewModel(repository) {

    /**
     * Loads the block's feed (the first page when refresh is set) into articleList.
     */
    fun getFirstPageFeedList(
        refresh: Boolean,
        info: PrireNixMainResult.PrireNixMainInfo?,
        pageType: Int,
        sortType: Int,
        blockTab: CircleBlockTab
    ) {
        viewModelScope.launch {
            loadData(refresh, info, pageType, sortType, blockTab)
        }
    }
}
