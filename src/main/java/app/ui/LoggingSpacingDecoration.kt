/*
 * Applies spacing around RecyclerView items laid out by a LinearLayoutManager, and logs every
 * offset query with positions and layout state.
 */
package app.ui

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoggingSpacingDecoration(
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    private val horizontalSpacing = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Returns with no offsets when there is no layout manager; a layout manager of another
        // type fails the cast.
        val layoutManager = parent.layoutManager as LinearLayoutManager? ?: return
        val adapterPosition = parent.getChildAdapterPosition(view)
        val layoutPosition = parent.getChildLayoutPosition(view)
        Log.i(
            "LLM",
            "isMeasuring:${state.isMeasuring} isPreLayout:${state.isPreLayout} layoutPosition:${layoutPosition} adapterPosition:${adapterPosition} layoutManager.itemCount:${layoutManager.itemCount}"
        )
        when (layoutManager.orientation) {
            RecyclerView.VERTICAL -> {
                // Example: spacing 12 and itemCount 3 give each item 12 on top, and only the item
                // at adapter position 2 gets an extra 12 below.
                if (adapterPosition == layoutManager.itemCount - 1) {
                    outRect.bottom = verticalSpacing
                }
                outRect.top = verticalSpacing
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
            }

            else -> {
                // Horizontal lists get verticalSpacing above and below each item; left and right
                // use horizontalSpacing, which is 0.
                if (adapterPosition == layoutManager.itemCount - 1) {
                    outRect.right = horizontalSpacing
                }
                outRect.top = verticalSpacing
                outRect.left = horizontalSpacing
                outRect.bottom = verticalSpacing
            }
        }
    }
}
