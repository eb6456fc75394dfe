/*
 * Loads a tag's game list page by page and publishes the merged list with its paging state through
 * LiveData. loadData resets or keeps the page counter, collects the repository flow and hands each
 * response, with the current items, to buildPagingState.
 */
package gametag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util2.AppUtils.buildPagingState
import com.meta.box.data.model.gametag.TagGameItem
import kotlinx.coroutines.launch

class TagGameListViewModel (private val repository: MetaApiService): ViewModel() {


    /**
     * Always holds the next page to request: reset to 1 on refresh and advanced only after a
     * successful response.
     */
    private var page = 1L
    val gameList = MutableLiveData<Pair<RecommendState, List<TagGameItem>?>>()
    /**
     * Points to the same LiveData object as gameList.
     */
    val gameListLiveData = gameList

    fun loadData(tagId: Long, refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) {
                page = 1
            }
            repository.getTagGameList(tagId = tagId, page = page).collect {
                if (it.isSuccess) {
                    page++
                }
                // Casts the current list to a mutable list so new items can be merged with it; a
                // missing end flag counts as not at the end.
                val currentListItems = gameList.value?.second as MutableList<TagGameItem>?
                gameList.value = currentListItems.buildPagingState(
                    it.data?.list,
                    refresh,
                    it,
                    it.data?.end ?: false
                )
            }
        }
    }




}
