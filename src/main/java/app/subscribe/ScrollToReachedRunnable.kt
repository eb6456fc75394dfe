/*
 * Scrolls the binding's RecyclerView so the given position sits at the start edge with zero
 * offset, as a one-shot pre-draw action.
 */
package app.subscribe

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.RecyclerBinding

class ScrollToReachedRunnable(
    targetView: RecyclerView,
    private val binding: RecyclerBinding,
    private val position: Int
) : Runnable {

    private val targetView: View

    init {
        this.targetView = targetView
    }

    /**
     * Requires a LinearLayoutManager already set on the RecyclerView, or the cast throws.
     */
    override fun run() {
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            0
        )
    }
}
