package app.appraise

/**
 * isLike is the requested new state, applied before the request runs.
 */
suspend fun LikeOrUnlikeJob(viewModel: AppraiseViewModel, gameId: Long, isLike: Boolean) {
    // Update the state right away; the collector reverts it if the request fails
    AppraiseViewModel.updateGameLike(viewModel, gameId, isLike)
    val flow = viewModel.service.value.changeLikeState(isLike, gameId)
    val collector = LikeOrUnlikeCollector(viewModel, gameId, isLike)
    flow.collect(collector)
}
