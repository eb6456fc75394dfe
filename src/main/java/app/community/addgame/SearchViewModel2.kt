package app.community.addgame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import kotlinx.coroutines.launch

/**
 * Base of the add-game tabs' search: pages through [fetchPage] for the current [keyword], as
 * BaseAddGameItemViewModel does for its flow-based subclasses.
 */
abstract class SearchViewModel2 : ViewModel() {

    var keyword: String? = null
    val resultData = MutableLiveData<Pair<RecommendState, MutableList<Any>?>>()
    val resultLiveData: LiveData<Pair<RecommendState, MutableList<Any>?>> = resultData
    var page = 1

    /** Loads page 1 on [isRefresh], else the next page, and appends what comes back. */
    fun search(isRefresh: Boolean) {
        val keyword = keyword
        if (keyword.isNullOrEmpty()) return
        val initPage = if (isRefresh) 1 else page + 1
        if (isRefresh) {
            resultData.value = Pair(RecommendState(status = LoadType.Loading), null)
        }
        viewModelScope.launch {
            val result = fetchPage(initPage, keyword)
            val recommendState = RecommendState()
            var loadType = if (isRefresh) LoadType.Refresh else LoadType.LoadMore
            val newDataList = (if (isRefresh) null else resultData.value?.second) ?: ArrayList()
            if (result.isSuccess) {
                page = initPage
                val dataList = extractItems(result)
                if (hasNoMore(result) || dataList.isNullOrEmpty()) {
                    loadType = LoadType.End
                }
                if (!dataList.isNullOrEmpty()) {
                    recommendState.updateSize = dataList.size
                    dataList.forEach { if (it != null) newDataList.add(it) }
                }
                recommendState.status = loadType
            } else {
                recommendState.status = LoadType.Fail
            }
            resultData.value = Pair(recommendState, newDataList)
        }
    }

    abstract fun hasNoMore(result: DataResult<*>): Boolean

    abstract suspend fun fetchPage(page: Int, key: String): DataResult<*>

    abstract fun extractItems(result: DataResult<*>): ArrayList<*>?
}
