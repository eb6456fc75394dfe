package com.meta.box.ui.view.stacklayoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out as a horizontal stack: the current item in front, the next ones behind it,
 * each shifted right by the item offset. Scrolling slides the front item out to the left and
 * brings the next one forward.
 */
class StackLayoutManager : RecyclerView.LayoutManager() {

    private var itemOffset = 0
    private var scrollOffset = 0
    private var itemWidth = 0

    fun setItemOffset(offset: Int) {
        itemOffset = offset
        requestLayout()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun canScrollHorizontally(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            return
        }
        scrollOffset = scrollOffset.coerceIn(0, maxScroll())
        fill(recycler)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (itemCount == 0 || dx == 0) return 0
        val target = (scrollOffset + dx).coerceIn(0, maxScroll())
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler)
        return consumed
    }

    private fun maxScroll(): Int = (itemCount - 1).coerceAtLeast(0) * itemWidth

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) return
        if (itemWidth == 0) {
            val first = recycler.getViewForPosition(0)
            addView(first)
            measureChildWithMargins(first, 0, 0)
            itemWidth = getDecoratedMeasuredWidth(first).coerceAtLeast(1)
            detachAndScrapView(first, recycler)
            scrollOffset = scrollOffset.coerceIn(0, maxScroll())
        }
        val front = scrollOffset / itemWidth
        val slide = scrollOffset % itemWidth
        val last = minOf(itemCount - 1, front + MAX_STACKED)
        // Added from the back of the stack to the front, so the front item is drawn on top.
        for (position in last downTo front) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)
            val left = if (position == front) {
                paddingLeft - slide
            } else {
                // The items behind move forward by one offset while the front item slides out.
                paddingLeft + (position - front) * itemOffset - slide * itemOffset / itemWidth
            }
            val top = paddingTop
            layoutDecoratedWithMargins(view, left, top, left + width, top + height)
        }
        val scrap = recycler.scrapList.toList()
        for (holder in scrap) {
            recycler.recycleView(holder.itemView)
        }
    }

    companion object {
        private const val MAX_STACKED = 2
    }
}
