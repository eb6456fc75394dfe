/*
 * Emits at most one value, taken from the first hot-search response of the repository.
 */
package app.search

import com.meta.box.data.model.search.SearchTagData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * 普通版本热搜数据
 */
internal suspend fun FlowCollector<SearchTagData?>.emitNormalHotSearch(viewModel: SearchViewModel) {
    val hotSearchFlow = viewModel.metaRepository.hotSearchFlow().first()
    // On failure or a null response, null is emitted only while hotTagData holds nothing. If tags
    // are already present, nothing is emitted and they stay.
    when {
        hotSearchFlow!=null && hotSearchFlow.isSuccess -> {
            emit(hotSearchFlow.data)
        }
        viewModel.hotTagData.value == null -> emit(null)
    }
}
