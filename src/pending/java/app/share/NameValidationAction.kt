/*
 * Reloads data with loadData(true) only when the inner view model's keyword is neither null nor
 * empty.
 */
package app.share

class NameValidationAction(private val viewModel: ShareCircleSearchResultFragment) : () -> Unit {
    override fun invoke() {
        val keyword = viewModel.viewModel.keyword
        if (!keyword.isNullOrEmpty()) {
            viewModel.loadData(true)
        }
    }
}
