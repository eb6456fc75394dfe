/*
 * Applies horizontal spacing to the items of a LinearLayoutManager list; vertical spacing is fixed
 * at 0.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {
	private val verticalSpacing = 0

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
        // Throws if the layout manager is null or is not a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        when (layoutManager.orientation) {
            RecyclerView.VERTICAL -> {
                if (parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                    outRect.bottom = verticalSpacing
                }
                outRect.top = verticalSpacing
                // Vertical lists inset every item by horizontalSpacing on both sides.
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
            }

            else -> {
                if (parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                    // Example: spacing 8 and three items give 8 to the left of each item plus 8 to
                    // the right of the last, so both ends and every gap get 8.
                    outRect.right = horizontalSpacing
                }
                outRect.top = verticalSpacing
                outRect.left = horizontalSpacing
                outRect.bottom = verticalSpacing
            }
        }
	}
}
