/*
 * Callback that ends load-more, then sets the fragment's empty state by whether the view model's
 * data list is empty.
 */
package app.community.addgame

private class UpdateEmptyStateAction(private val fragment: BaseAddGameItemFragment<Any>) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadMoreModule.loadMoreEnd(false)
        fragment.updateEmptyState(fragment.viewModel.dataList.isEmpty())
    }
}
