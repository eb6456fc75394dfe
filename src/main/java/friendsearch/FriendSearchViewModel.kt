/*
 * Exposes friend search results and paging load state as LiveData. search stores the keyword and
 * starts a paged load on PagingDataHelper, which fills both LiveData fields and gets each page
 * from searchFriend. loadMore repeats the stored keyword as a non-refresh load, so it only makes
 * sense after a search. clearSearchResult posts an empty list with a diff against the current one.
 */
package friendsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.data.api.MetaApiService
import app.result.DiffCallback
import app.result.LoadStatus
import app.result.PagingDataHelper
import com.meta.box.data.model.im.FriendSearchInfo
import kotlinx.coroutines.launch

class FriendSearchViewModel(val metaRepository: MetaApiService) : ViewModel() {

    val searchResultLiveData = MutableLiveData<Pair<DiffUtil.DiffResult, List<FriendSearchInfo>>>()
    val loadStateLiveData = MutableLiveData<LoadStatus>()

    /**
     * The helper writes into the two LiveData fields above, so observers of those fields see every
     * page and state change it produces.
     */
    val pagingHelper: PagingDataHelper<FriendSearchInfo> =
        PagingDataHelper(
            searchResultLiveData,
            loadStateLiveData,
            FriendSearchDiffCallback()
        )

    /** The keyword of the last search; loadMore asks for its next page. */
    private var lastKeyword: String = ""

    /** Next page of the last search (the fragment's load-more listener). */
    fun loadMore() {
        search(false, lastKeyword)
    }

    fun search(isRefresh: Boolean, keyword: String) {
        lastKeyword = keyword
        // Each call starts its own coroutine, and the keyword is captured per call, so a load that
        // is still running keeps its original keyword.
        viewModelScope.launch {
            pagingHelper.load(isRefresh) { page -> metaRepository.searchFriend(keyword, page) }
        }
    }

    fun clearSearchResult() {
        viewModelScope.launch {
            val list = ArrayList<FriendSearchInfo>()
            val diffCallback = FriendSearchDiffCallback()
            // This is null before any result has been posted.
            val oldList = searchResultLiveData.value?.second
            // diff the current list against an empty one so the adapter animates the removal
            val result = DiffUtil.calculateDiff(DiffCallback(diffCallback, oldList, list))
            searchResultLiveData.value = Pair(result, list)
        }
    }

    /**
     * Rows count as the same user by uuid. They need a rebind when any field differs under equals.
     */
    class FriendSearchDiffCallback : DiffUtil.ItemCallback<FriendSearchInfo>() {
        override fun areItemsTheSame(
            oldItem: FriendSearchInfo,
            newItem: FriendSearchInfo
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(
            oldItem: FriendSearchInfo,
            newItem: FriendSearchInfo
        ): Boolean = oldItem == newItem
    }

}
