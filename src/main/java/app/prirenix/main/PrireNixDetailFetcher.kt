/*
 * Fetches the main detail for a circle and handles each emitted result in the collector. Every
 * emission publishes the result, starts a block tab list fetch and, when the toggle allows, a
 * detail fetch. These run as separate viewModelScope jobs, so collection does not wait for them.
 */
package app.prirenix.main

import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PrireNixDetailFetcher(
    private val viewModel: PrireNixMainViewModel,
    private val circleId: Long?,
    private val fallbackId: String?,
    private val pageSource: String?,
    private val forceReload: Boolean
) {
    suspend fun fetch() {
        viewModel.communityRepository.fetchPrireNixDetail(circleId, fallbackId)
            .collect(PrireNixDetailEmitter(viewModel, circleId, fallbackId, pageSource, forceReload))
    }

    class PrireNixDetailEmitter(
        private val viewModel: PrireNixMainViewModel,
        private val circleId: Long?,
        private val fallbackId: String?,
        private val pageSource: String?,
        private val forceReload: Boolean
    ) : FlowCollector<DataResult<PrireNixMainResult?>> {

        override suspend fun emit(value: DataResult<PrireNixMainResult?>) {
            viewModel.mainResult.value = value.data

            // Uses the constructor's fallbackId when the result carries no prireNix id, for
            // example on a failed load.
            val prireNixId = value.data?.prireNix?.id ?: fallbackId
            viewModel.viewModelScope.launch {
                FetchBlockTabListCoroutine(viewModel, circleId, prireNixId, pageSource, forceReload)()
            }

            // isInitialized makes the name post happen only for the first successful emission.
            if (!viewModel.isInitialized && value.isSuccess) {
                viewModel.selectedBlockId.postValue(value.data?.prireNix?.name)
                viewModel.isInitialized = true
            }

            // This covers both a failed result and a success with null data.
            if (!value.isSuccess || value.data == null) {
                viewModel.tabSelection.postValue(value.message)
            }

            if (PandoraToggle.isPrireNixCanDownloadGame) {
                viewModel.viewModelScope.launch {
                    FetchPrireNixDetailCoroutine(viewModel)()
                }
            }
        }
    }
}
