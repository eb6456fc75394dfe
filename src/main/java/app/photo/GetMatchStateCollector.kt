/*
 * Applies each fetched match-state result: success sets isMatched to true only when data is
 * exactly true, so null data reads as false, and failure posts to matchError.
 */
package app.photo

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class GetMatchStateCollector<T>(
    private val viewModel: FamilyMainViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as DataResult<Boolean>
        if (result.isSuccess) {
            viewModel.isMatched.value = result.data == true
        } else {
            viewModel.matchError.postValue(result)
        }
    }
}
