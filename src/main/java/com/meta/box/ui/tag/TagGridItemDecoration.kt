/*
 * Spaces the tag grid so that outer columns get a dpToPx(12) edge margin and half of that toward
 * their neighbours. Every item gets the same amount above it, and items in the last row get
 * dpToPx(90) below.
 */
package com.meta.box.ui.tag

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.AppHelpers

class TagGridItemDecoration(val fragment: RecommendTagListFragment) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The span count is read from the fragment's list, and a non-grid layout manager leaves
        // all offsets at zero.
        val layoutManager =
            fragment.binding.rvList.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        val spanCount = layoutManager.spanCount
        val h_pos = position % spanCount
        val v_pos = position / spanCount
        val h_offset = AppHelpers.dpToPx(12)
        val v_offset = AppHelpers.dpToPx(12)
        outRect.apply {
            when (h_pos) {
                // With one span, column 0 matches this branch first, so the item gets the full
                // margin on the left and half on the right.
                0 -> {
                    left = h_offset
                    right = h_offset / 2
                }

                spanCount - 1 -> {
                    right = h_offset
                    left = h_offset / 2
                }

                else -> {
                    left = h_offset / 2
                    right = h_offset / 2
                }
            }

            // The last row index is itemCount divided by spanCount, rounded up, minus one. For
            // example, 7 items in 3 spans gives rows 0–2, so only position 6 is in the last row,
            // while 6 items gives rows 0–1, covering positions 3–5.
            val isLastRow = v_pos == ((state.itemCount % spanCount).let {
                (if (it == 0) state.itemCount / spanCount else (state.itemCount / spanCount + 1)) - 1
            })

            top = v_offset

            // Extra space below the last row only
            if (isLastRow) {
                // Other rows keep the zero bottom that RecyclerView passes in.
                bottom = AppHelpers.dpToPx(90)
            }

        }
    }
}
