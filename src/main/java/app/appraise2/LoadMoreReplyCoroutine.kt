package app.appraise2

internal suspend fun loadMoreReplyCoroutine(viewModel: AppraiseDetailViewModel, appraiseId: String) {
    val page = viewModel.pageIndex
    // Requests the page at the current pageIndex; each emission goes to updateReplyList with
    // false.
    val emissions = viewModel.repository.getAppraiseReplyList(page, appraiseId, null, true)
    emissions.collect { result ->
        viewModel.updateReplyList(result, false)
    }
}
