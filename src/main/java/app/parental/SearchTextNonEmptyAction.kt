/*
 * Refreshes the search results with a loading state only when a previous keyword exists, so an
 * empty search does nothing.
 */
package app.parental

internal class SearchTextNonEmptyAction(
    private val fragment: GameCategorySearchResultListFragment
) : Function0<Unit> {
    override fun invoke() {
        val keyword = fragment.getViewModel().previousKeyword
        if (!keyword.isNullOrEmpty()) {
            fragment.requestRefresh(showLoading = true)
        }
    }
}
