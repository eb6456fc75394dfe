/*
 * Loads one page of lock history and merges it into the view model's history LiveData. run picks
 * the page (1 on refresh, otherwise searchPage plus one), sends pageNum and pageSize, and collects
 * the repository flow with LockHistoryCollector. The collector turns each result into a LoadType
 * and list pair, replacing the list on refresh and appending otherwise. It records the loaded page
 * in searchPage only on success.
 */
package app.parental

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.parental.GameManagerSearchHistoryInfo
import com.meta.box.data.model.parental.GameManagerSearchHistoryListInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LockHistoryDataCoroutine(
    private val refresh: Boolean,
    private val manager: GameManagerSearchViewModel,
    private val pageSize: Int
) {
    suspend fun run() {
        // Example: with searchPage 3 and no refresh, page 4 is requested.
        val page: Int = if (refresh) 1 else manager.searchPage + 1
        val body = hashMapOf<String, Any>().also { map: HashMap<String, Any> ->
            map["pageNum"] = Integer.valueOf(page)
            map["pageSize"] = Integer.valueOf(pageSize)
        }
        val flow: Flow<DataResult<GameManagerSearchHistoryListInfo>> =
            manager.metaRepository.fetchLockHistory(body)
        val collector = LockHistoryCollector(refresh, manager, page)
        flow.collect(collector)
    }

    private class LockHistoryCollector(
        private val refresh: Boolean,
        private val manager: GameManagerSearchViewModel,
        private val pageNum: Int
    ) : FlowCollector<DataResult<GameManagerSearchHistoryListInfo>> {
        override suspend fun emit(value: DataResult<GameManagerSearchHistoryListInfo>) {
            val result = value
            var loadType: LoadType = if (refresh) LoadType.Refresh else LoadType.LoadMore
            // The current list is read from historyList, while the result is posted to
            // historyListData.
            val history = manager.historyList.value
            var currentList =
                if (history != null) history.second as MutableList<GameManagerSearchHistoryInfo>? else null

            var items: MutableList<GameManagerSearchHistoryInfo>? = null
            if (result.isSuccess) {
                val listInfo = result.data as GameManagerSearchHistoryListInfo?
                items =
                    if (listInfo != null) listInfo.dataList else null

                // a full page of 20 means more pages may follow
                val hasMore = (items?.size ?: 0) >= 20
                // The page counter advances only on success, so a failed load-more asks for the
                // same page again.
                manager.searchPage = pageNum
                if (!hasMore) {
                    loadType = LoadType.End
                }

                // On load-more with null items the existing list is kept as is; on refresh, null
                // items clear it.
                currentList =
                    if (refresh || currentList == null) {
                        items
                    } else {
                        if (items != null) {
                            currentList.addAll(items)
                        }
                        currentList
                    }

                val data = Pair<LoadType, MutableList<GameManagerSearchHistoryInfo>?>(
                    loadType,
                    currentList
                )
                manager.historyListData.setValue(data)
            } else {
                // On failure the previous list is posted again unchanged, with Fail as the load
                // type.
                loadType = LoadType.Fail
                val data = Pair<LoadType, MutableList<GameManagerSearchHistoryInfo>?>(
                    loadType,
                    currentList
                )
                manager.historyListData.setValue(data)
            }
        }
    }
}
