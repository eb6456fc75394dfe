/*
 * Snaps a linear list to the center only while neither end item is fully visible, so the list is
 * left where it stopped at either end.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelper : LinearSnapHelper() {
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // LinearLayoutManager 下, 第一项或最后一项完全可见时不吸附
        val lm = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        return lm.let {
            // With 10 items, a first fully visible position of 0 or a last fully visible position
            // of 9 gives null. A NO_POSITION result for either one does not block snapping.
            val shouldSnap = when (it.findFirstCompletelyVisibleItemPosition() != 0) {
                true -> it.findLastCompletelyVisibleItemPosition() != it.itemCount - 1
                else -> false
            }
            if (shouldSnap) it else null
        }?.let {
            super.findSnapView(layoutManager)
        }
    }
}
