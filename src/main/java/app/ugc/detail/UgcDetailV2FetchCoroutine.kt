/*
 * Fetches one ugc detail as UgcDetailFetchCoroutine does, but also keeps the parent id so that
 * each successful result with data can trigger a comment request for that ugc.
 */
package app.ugc.detail

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class UgcDetailV2FetchCoroutine(
    private val viewModel: UgcDetailViewModel,
    private val ugcId: Long,
    private val parentId: String
) {

    suspend fun fetch() {
        viewModel.metaRepository
            .getUgcDetail(ugcId)
            .collect(UgcDetailV2Collector(viewModel, ugcId, parentId))
    }

    class UgcDetailV2Collector<T>(
        private val viewModel: UgcDetailViewModel,
        private val ugcId: Long,
        private val parentId: String
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val result = value as DataResult<*>
            (viewModel.detailLiveData as MutableLiveData<Any?>).value = result.data
            // Comments are requested only after the detail, including a failed one, has been
            // posted.
            if (result.isSuccess && result.data != null) {
                // The ugc id goes out as its decimal string; for example, 42 becomes "42".
                viewModel.requestGameComments(ugcId.toString(), parentId, true)
            }
        }
    }
}
