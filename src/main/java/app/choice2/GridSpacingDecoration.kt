/*
 * Spaces a two-column grid with 8dp gaps. Each item gets 8dp above and to its right, except that
 * the first row has no top gap and the last column has no right gap.
 */
package app.choice2

import com.meta.box.util.extension.dp

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    private val spanCount = 2
    private val spacing = 8.dp

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Example: position 3 gives column 1 and row 1, so it keeps the 8dp top and loses the
        // right gap.
        val column = position % spanCount
        val row = position / spanCount
        outRect.set(0, spacing, spacing, 0)

        if (row == 0) {
            outRect.top = 0
        }
        if (column == spanCount - 1) {
            outRect.right = 0
        }
    }
}
