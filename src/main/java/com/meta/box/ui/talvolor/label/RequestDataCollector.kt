/*
 * Receives each paging response for the label game set and folds it into the view model. It clears
 * the loading flag, advances the paging cursor only on success, then rebuilds the list state from
 * the previous list, the new page, and the end flag.
 */
package com.meta.box.ui.talvolor.label

import app.util2.AppUtils.buildPagingState

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.LabelGameSetResult
import kotlinx.coroutines.flow.FlowCollector
import app.util2.AppUtils

class RequestDataCollector(
    private val viewModel: LabelGameSetViewModel,
    private val isRefresh: Boolean,
) : FlowCollector<DataResult<LabelGameSetResult>> {

    override suspend fun emit(value: DataResult<LabelGameSetResult>) {
        val result = value
        viewModel.loadingFlow.emit(false)
        if (result.isSuccess) {
            // On a failed response the cursor stays unchanged.
            viewModel.lastOrderNum = result.data?.lastOrderNum
        }
        val oldValue = viewModel.gameListLiveData.value
        viewModel.gameListLiveData.value = oldValue?.second.buildPagingState(
            result.data?.list,
            isRefresh,
            result,
            result.data?.end == true
        )
    }
}
