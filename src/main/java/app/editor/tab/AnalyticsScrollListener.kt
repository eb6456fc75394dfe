/*
 * On every scroll it asks the fragment's analytic helper, if any, to report when resumed, then
 * refreshes the fragment's item and recent-play show state.
 */
package app.editor.tab

import androidx.recyclerview.widget.RecyclerView

class AnalyticsScrollListener(
    private val fragment: EditorSquareFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val helper = fragment.analyticHelper
        helper?.reportIfResumed()

        fragment.refreshItemShow()
        fragment.refreshRecentPlayShow()
    }
}
