/*
 * Holds the search page counter and publishes (state, list) pairs through LiveData.
 * loadSearchResults resets the page on a refresh, posts a Loading state, then hands the work to
 * SearchUgcCoroutine in viewModelScope.
 */
package ui.search.ugc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class UgcSearchViewModel() : ViewModel() {

    val analyticsService: MetaApiService by lazy {
        GlobalContext.get().get<MetaApiService>()
    }

    private val searchResultLazy = lazy {
        MutableLiveData<Pair<RecommendState, MutableList<SearchRelativeUgcGameResult.RelativeUgcGame>?>>()
    }

    /**
     * Reading the lazy's value here creates the LiveData when the view model is constructed.
     */
    val resultLiveData = searchResultLazy.value

    /**
     * The page is only reset here, never advanced; it goes back to 1 on every refresh.
     */
    var page: Int = 1
    fun loadSearchResults(keyWord: String, isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }

        if (isRefresh) {
            val state = RecommendState(status = LoadType.Loading)
            // setValue must run on the main thread, so callers of loadSearchResults must be on it.
            searchResultLazy.value.value = Pair(state, null)
        }
        viewModelScope.launch {
            SearchUgcCoroutine(this@UgcSearchViewModel, keyWord, isRefresh)()
        }
    }
}
