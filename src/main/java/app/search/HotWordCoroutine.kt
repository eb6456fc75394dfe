/*
 * Loads hot search tags. The "ugc" scope uses the UGC flow, and any other scope uses a one-shot
 * flow filled by emitNormalHotSearch. Every emitted value is written to hotTagData through
 * SearchTagCollector.
 */
package app.search

import com.meta.box.data.model.search.SearchTagData
import com.meta.box.ui.search.getUgcHotSearchFlow
import kotlinx.coroutines.flow.flow

/**
 * 加载热门搜索词
 */
internal suspend fun loadHotWord(scope: String, viewModel: SearchViewModel) {
    val flow = if (scope == "ugc") {
        viewModel.getUgcHotSearchFlow()
    } else {
        flow<SearchTagData?> { emitNormalHotSearch(viewModel) }
    }
    flow.collect(SearchTagCollector(viewModel))
}
