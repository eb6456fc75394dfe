/*
 * Builds a request for the current page of a game's appraises with the view model's filter
 * settings and collects it.
 */
package app.appraise

import com.meta.box.data.model.appraise.GameAppraiseRequest

suspend fun LoadAppraisesJob(viewModel: AppraiseViewModel, gameId: String, isRefresh: Boolean) {
    if (isRefresh) {
        // A refresh starts again from page 1; LoadAppraisesCollector moves pageIndex on
        // afterwards.
        viewModel.pageIndex = 1
    }
    val request = GameAppraiseRequest(
        viewModel.pageIndex,
        10,
        2,
        gameId,
        viewModel.filterType,
        viewModel.filterValues.toList()
    )
    val flow = viewModel.service.value.getAppraiseList(request)
    val collector = LoadAppraisesCollector(viewModel, isRefresh)
    flow.collect(collector)
}
