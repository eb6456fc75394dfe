/*
 * Reloads search results with loadData(true) only when the current search word is neither null nor
 * empty.
 */
package app.search

/**
 * 关键词搜索操作
 * 当前搜索词不为空时加载搜索结果
 */
class KeywordSearchAction(
    private val viewModel: SearchResultFragment
) : Function0<Unit> {
    
    override fun invoke() {
        if (viewModel.viewModel.currentWord.isNullOrEmpty()) {
            return
        }
        viewModel.loadData(true)
    }
}
