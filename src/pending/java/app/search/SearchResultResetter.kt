/*
 * Calls onSearchReset for any non-null result, even one whose list is null or empty.
 */
package app.search

/**
 * 搜索结果重置器
 * 收到非空结果时重置搜索状态
 */
class SearchResultResetter(
    private val fragment: BaseSearchFragment
) : Function1<Pair<Long, List<RecommendInfo>?>?, Unit> {
    
    override fun invoke(result: Pair<Long, List<RecommendInfo>?>?) {
        if (result != null) {
            fragment.onSearchReset()
        }
        // 清除待滚动数据
        fragment.viewModel.pendingScroll.postValue(null)
    }
}
