/*
 * Sends a request that flips the author's current follow state and hands each result to
 * FollowResultCollector.
 */
package app.ugc.detail

/**
 * Coroutine that executes the follow/unfollow network request.
 */
suspend fun follow(viewModel: UgcDetailViewModel) {
    // Returns without a request when the detail or its user uuid is missing.
    val detail = viewModel.detailLiveData.value ?: return
    val userUuid = detail.userUuid ?: return
    val newFollowState = !detail.followUser
    viewModel.metaRepository.followUser(userUuid, "3", newFollowState)
        .collect(FollowResultCollector(viewModel, newFollowState))
}
