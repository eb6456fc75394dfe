/*
 * On every scroll callback, whatever its offsets, has the fragment re-run refreshItemShow.
 */
package app.editor.tab

import androidx.recyclerview.widget.RecyclerView

class EditorScrollListener(private val fragment: EditorSquareFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.refreshItemShow()
    }
}
