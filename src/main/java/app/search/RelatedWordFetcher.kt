/*
 * Looks up related words for a keyword and publishes them as highlighted display rows on
 * relatedWordResults. fetch sends the keyword with the device timestamp, brand and model fields,
 * then collects the response flow with a collector that holds the same keyword.
 */
package app.search

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.search.SearchGameApiResult
import kotlinx.coroutines.flow.FlowCollector

class RelatedWordFetcher(
    private val keyword: String?,
    private val viewModel: SearchViewModel,
) {
    suspend fun fetch() {
        // A null keyword makes no request.
        val kw = keyword ?: return
        viewModel.metaRepository.searchRelatedWords(
            kw,
            viewModel.commonParamsProvider.timestamp.toString(),
            viewModel.commonParamsProvider.brandModel,
            viewModel.commonParamsProvider.brand,
            viewModel.commonParamsProvider.model,
            viewModel.commonParamsProvider.osVersion,
        ).collect(RelatedWordCollector(viewModel, kw))
    }

    private class RelatedWordCollector(
        private val viewModel: SearchViewModel,
        private val keyword: String,
    ) : FlowCollector<DataResult<SearchGameApiResult>> {

        override suspend fun emit(value: DataResult<SearchGameApiResult>) {
            // Failed results are ignored, so the previous list stays in place, and a success with
            // no data posts null. Highlighting uses the requested keyword rather than currentWord.
            if (value.isSuccess) {
                val reqId = value.data?.reqId ?: ""
                viewModel.relatedWordResults.value = value.data?.data?.let {
                    SearchViewModel.toDisplayInfos(viewModel, it, reqId, keyword)
                }
            }
        }
    }
}
