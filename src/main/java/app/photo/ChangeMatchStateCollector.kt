/*
 * Applies each result of a match-state change: success sets isMatched to the requested target
 * rather than to the returned data, and failure posts the result to matchError.
 */
package app.photo

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class ChangeMatchStateCollector<T> (
    private val viewModel: FamilyMainViewModel,
    private val isMatchedTarget: Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as DataResult<Boolean>
        if (result.isSuccess) {
            viewModel.isMatched.value = isMatchedTarget
        } else {
            viewModel.matchError.postValue(result)
        }
    }
}
