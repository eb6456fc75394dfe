/*
 * Posts the stored search history to historyWords in reversed order, only for the "normal" scope.
 * Other scopes post nothing, and a null history posts null.
 */
package app.search

/**
 * 加载历史搜索记录
 */
internal fun loadHistory(scope: String, viewModel: SearchViewModel) {
    if (scope == "normal") {
        val history = viewModel.metaRepository.searchHistoryKv.searchHistory
        val historyList = history?.toList()?.reversed()
        viewModel.historyWords.postValue(historyList)
    }
}
