/*
 * Given a detached recent-play adapter position, it has the show helper remove and report that
 * game, passing an empty string when the package name is null.
 */
package app.editor.tab

class RecentPlayDetachedHandler(private val receiver: EditorSquareFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val adapter = receiver.recentPlayAdapter
        // Positions outside data.indices, which is every position when the list is empty, return
        // without reporting.
        if (position !in adapter.data.indices) return
        val item = adapter.getItem(position)
        receiver.feedItemShowHelper?.removeAndReport(
            item.gameId,
            item.packageName ?: "",
        )
    }
}
