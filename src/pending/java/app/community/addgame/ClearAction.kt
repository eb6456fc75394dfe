/*
 * Callback that marks the fragment view model's current load-more as complete.
 */
package app.community.addgame

private class ClearAction(private val fragment: BaseAddGameItemFragment<Any>) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadMoreModule.loadMoreComplete()
    }
}
