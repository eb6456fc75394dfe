/*
 * Plays the refresh animation only, then requests online data with true, the same steps as
 * ReloadAction.
 */
package app.subscribe.board

class RetryAction(
    private val fragment: HomeSubscribeBoardFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.swipeRefreshLayout.autoRefreshAnimationOnly()
        fragment.viewModel.requestOnlineData(true)
    }

}
