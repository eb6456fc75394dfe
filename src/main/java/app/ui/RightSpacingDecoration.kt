/*
 * Gives every RecyclerView item a right margin of 10 dp.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class RightSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val displayMetrics = view.context.resources.displayMetrics
        // Converts dp to pixels and rounds: density 2.75 gives 27.5 + 0.5, truncated to 28.
        outRect.right = (10f * displayMetrics.density + 0.5f).toInt()
    }
}
