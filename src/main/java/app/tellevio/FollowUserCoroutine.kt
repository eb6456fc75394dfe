/*
 * Sends a follow or unfollow request and, on each successful emission, updates the follower count
 * and follow flag on the homepage object held by the view model. Every emission, successful or
 * not, posts a success flag and a message for a toast.
 */
package app.tellevio

/**
 * Follow user.
 */
internal class FollowUserCoroutine(
    private val viewModel: TelleVioViewModel,
    private val targetId: String,
    private val isFollow: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.repository.followUser(targetId, "1", isFollow).collect {
            val success = it.isSuccess && it.data == true
            if (success) {
                val publisher = viewModel.homepageInfo.value
                if (publisher != null) {
                    val likeState = publisher.isLike
                    // The count only moves when the flag actually changes, so a repeated follow
                    // adds nothing, and unfollowing at 0 fans stays at 0.
                    if (likeState != isFollow) {
                        if (isFollow) {
                            publisher.fansCount = publisher.fansCount + 1L
                        } else {
                            publisher.fansCount = (publisher.fansCount - 1L).coerceAtLeast(0L)
                        }
                    }
                    publisher.isLike = isFollow
                }
            }
            viewModel.toastResultData.postValue(success to it.message)
        }
    }
}
