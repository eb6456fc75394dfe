/*
 * Sends a like or unlike for one appraise to the service, collecting the flow and ignoring every
 * emitted value.
 */
package app.appraise

/**
 * Action to handle appraise likes
 */
class LikeAppraiseAction(
    private val viewModel: AppraiseViewModel,
    private val appraiseId: String,
    private val isLike: Boolean
) {

    suspend operator fun invoke() {
        AppraiseViewModel.getService(viewModel).likeComment(appraiseId, isLike).collect { }
    }
}
