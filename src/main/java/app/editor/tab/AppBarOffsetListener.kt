/*
 * Reacts to each app bar offset change by re-running the owner fragment's resumed-state report and
 * refreshing its item and recent-play visibility, skipping offsets beyond the total scroll range.
 */
package app.editor.tab

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(
    private val owner: EditorSquareFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val container = owner
        val offset = Math.abs(verticalOffset)
        if (offset > appBarLayout.totalScrollRange) {
            return
        }
        container.analyticHelper?.reportIfResumed()
        container.refreshItemShow()
        container.refreshRecentPlayShow()
    }
}
