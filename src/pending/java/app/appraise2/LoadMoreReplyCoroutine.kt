package app.appraise2

internal suspend fun loadMoreReplyCoroutine(viewModel: AppraiseDetailViewModel, appraiseId: String) {
    val page = viewModel.pageIndex
    // Requests the page at the current pageIndex; each emission goes to handleReplyPage with
    // false.
    val emissions = viewModel.repository.getAppraiseReplies(page, appraiseId, null, true)
    emissions.collect { result ->
        AppraiseDetailViewModel.handleReplyPage(viewModel, result, false)
    }
}
