/*
 * Sets horizontal item offsets from the adapter position, so that some position groups get no
 * outer margin on one side.
 */
package app.share.help

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Positions are grouped by seven: 0 to 6 get left 0 and right spacing, 42 to 48 get left
        // spacing and right 0, and position 9 (group 1) gets spacing on both sides.
        val row = parent.getChildAdapterPosition(view) / 7
        when (row) {
            0 -> {
                outRect.left = 0
                outRect.right = spacing
            }
            6 -> {
                outRect.left = spacing
                outRect.right = 0
            }
            else -> {
                outRect.left = spacing
                outRect.right = spacing
            }
        }
    }
}
