package app.appraise

suspend fun DeleteUserAppraiseJob(viewModel: GameAppraiseViewModel, appraiseId: String) {
    val service = viewModel.getService()
    val flow = service.deleteUserAppraise(appraiseId)
    // Every result, success or failure, reaches the collector.
    val collector = DeleteUserAppraiseCollector(viewModel, appraiseId)
    flow.collect(collector)
}
