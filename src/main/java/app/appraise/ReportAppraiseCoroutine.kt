/*
 * Sends a report for one appraisal and posts each emitted result, paired with that appraisal id,
 * to the dialog event.
 */
package app.appraise

import app.util2.GameAppraiseReport

suspend fun reportAppraise(viewModel: AppraiseViewModel, appraiseId: String, params: GameAppraiseReport) {
    AppraiseViewModel.getService(viewModel).reportAppraise(appraiseId, params).collect {
        viewModel.dialogEvent.postValue(it to appraiseId)
    }
}
