/*
 * Item decoration that sets horizontal gaps from the adapter position integer-divided by 7: group
 * 0 gets only a right gap, group 6 only a left gap, and every other group gets both.
 */
package app.sybeno

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.apply {
            // Examples: position 3 gives 0, position 45 gives 6, position 10 gives 1; a position
            // of -1 (view not in the adapter) truncates to 0.
            when (parent.getChildAdapterPosition(view) / 7) {
                0 -> { left = 0; right = spacing }
                6 -> { left = spacing; right = 0 }
                else -> { left = spacing; right = spacing }
            }
        }
    }
}
