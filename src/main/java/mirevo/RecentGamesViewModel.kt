/*
 * Loads a user's recently played games one page at a time, keeping a page counter that starts at
 * 1. Each call emits a load state together with the list built so far, which is the first page
 * after a refresh or the old items plus the new page after a load-more.
 */
package mirevo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.MyGameInfoEntity
import kotlinx.coroutines.launch
import app.result.RecommendState

class RecentGamesViewModel(
    val repository: MetaApiService,
) : ViewModel() {
    /**
     * Its current value is also read back as the old list when appending.
     */
    private val _gameList by lazy { MutableLiveData<Pair<RecommendState, List<MyGameInfoEntity>?>>() }
    val gameListLiveData: LiveData<Pair<RecommendState, List<MyGameInfoEntity>?>> = _gameList

    /**
     * The next page to request; a refresh resets it to 1, and it only moves forward after a
     * success.
     */
    var page = 1

    fun loadData(isRefresh: Boolean, otherUuid: String) {
        viewModelScope.launch {
            if (isRefresh) page = 1
            val response = repository.getRecentPlayGameList(otherUuid, page)
            val newList = response.data
            // A failed refresh is reported as Refresh with the error message, so the fragment
            // tells it apart by the empty list; a failed load-more is Fail.
            val status = when {
                !response.succeeded -> if (isRefresh) LoadType.Refresh else LoadType.Fail
                newList.isNullOrEmpty() -> if (isRefresh) LoadType.RefreshEnd else LoadType.End
                else -> if (isRefresh) LoadType.Refresh else LoadType.LoadMore
            }
            // For example, a successful page 1 sets page to 2, so the next load-more requests page
            // 2; a failure requests the same page again.
            if (response.succeeded) page++
            val oldList = if (isRefresh) null else _gameList.value?.second
            _gameList.value = RecommendState(status = status, message = if (response.succeeded) null else response.message) to
                (oldList.orEmpty() + newList.orEmpty())
        }
    }
}
