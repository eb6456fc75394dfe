/*
 * Collects hot tags by assigning each value, null included, to hotTagData, replacing the previous
 * value.
 */
package app.search

import com.meta.box.data.model.search.SearchTagData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将热词数据写入ViewModel
 */
class SearchTagCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<SearchTagData?> {
    
    override suspend fun emit(value: SearchTagData?) {
        viewModel.hotTagData.value = value
    }
}
