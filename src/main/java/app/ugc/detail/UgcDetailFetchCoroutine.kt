/*
 * Collects the repository's detail flow for one ugc id and writes the data of each emitted result
 * into the view model's detail LiveData, whether or not that result succeeded.
 */
package app.ugc.detail

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class UgcDetailFetchCoroutine(
    private val viewModel: UgcDetailViewModel,
    private val ugcId: Long
) {

    suspend fun fetch() {
        viewModel.metaRepository
            .getUgcDetail(ugcId)
            .collect(UgcDetailCollector(viewModel))
    }

    class UgcDetailCollector<T>(
        private val viewModel: UgcDetailViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each emitted value must be a DataResult, or this cast throws.
            val result = value as DataResult<*>
            (viewModel.detailLiveData as MutableLiveData<Any?>).value = result.data
        }
    }
}
