/*
 * Moves the search dialog's view model to state 2 when a search was requested with a non-empty
 * keyword and a non-empty list, unless already in state 2.
 */
package app.share

import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog

class CircleSearchResultObserver(
    private val dialog: GameDetailShareCircleSearchDialog
) : (List<*>?) -> Unit {

    override fun invoke(data: List<*>?) {
        if (dialog.viewModel.isSearchRequested &&
            !dialog.viewModel.keyword.isNullOrEmpty() &&
            !data.isNullOrEmpty() &&
            dialog.viewModel.stateLiveData.value != 2
        ) {
            dialog.viewModel.setState(2)
        }
    }
}
