/*
 * On each scroll callback, whatever the direction or distance, it only asks the fragment to
 * refresh its recent-play show state.
 */
package app.editor.tab

import androidx.recyclerview.widget.RecyclerView

class FeedScrollListener(private val fragment: EditorSquareFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.refreshRecentPlayShow()
    }
}
