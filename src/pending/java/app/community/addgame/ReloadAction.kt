/*
 * Callback that asks the fragment's view model to reload its data.
 */
package app.community.addgame

private class ReloadAction(private val fragment: BaseAddGameItemFragment<Any>) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.reload()
    }
}
