/*
 * Sends a delete request for one appraise and lets DeleteUserAppraiseCollector post the outcome.
 */
package app.appraise

suspend fun DeleteUserAppraiseJob(viewModel: AppraiseViewModel, appraiseId: String) {
    val service = AppraiseViewModel.getService(viewModel)
    val flow = service.deleteGameAppraise(appraiseId)
    val collector = DeleteUserAppraiseCollector(viewModel, appraiseId)
    flow.collect(collector)
}
