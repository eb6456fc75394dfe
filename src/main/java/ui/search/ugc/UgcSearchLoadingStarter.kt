/*
 * Shows the loading view and asks the fragment to load the first page as a refresh.
 */
package ui.search.ugc

class UgcSearchLoadingStarter(
    private val fragment: UgcSearchResultFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.loadingView.showLoading(true)
        fragment.loadPage(true)
    }
}
