/*
 * Reloads the fragment's feed as a refresh, which also shows the loading view.
 */
package app.community.article2

class RefreshAction(private val fragment: ArticleFeedFragment) : () -> Unit {

    override fun invoke() {
        fragment.loadData(true)
    }
}
