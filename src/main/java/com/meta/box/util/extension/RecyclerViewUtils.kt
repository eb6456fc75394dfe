/*
 * RecyclerView helpers for removing all item decorations and for reading the first laid-out item's
 * position and pixel offset.
 */
@file:JvmName("RecyclerViewUtils")

package com.meta.box.util.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 移除所有item decoration
 */
fun removeAllItemDecorations(view: RecyclerView) {
    // Removing from the last index down keeps the remaining indices valid. With three decorations,
    // it removes 2, then 1, then 0.
    for (i in view.itemDecorationCount - 1 downTo 0) {
        view.removeItemDecorationAt(i)
    }
}

/**
 * @return first visible item info
 *
 * return Triple<是否成功，第一个可见位置，在RecyclerView里的偏移量>(false, 0, 0)
 *
 */
fun RecyclerView.getFirstVisibleItemInfo(): Triple<Boolean, Int, Int> {
    val layoutManager = this.layoutManager
    val managerBase = layoutManager as? LinearLayoutManager ?: return Triple(false, 0, 0)
    // Child 0 is the first laid-out view, which can be partly scrolled out: a top of -40 means 40
    // px are hidden above the edge. GridLayoutManager, which subclasses LinearLayoutManager, also
    // passes the cast above.
    val firstView = managerBase.getChildAt(0) ?: return Triple(false, 0, 0)
    val firstPosition = managerBase.getPosition(firstView)
    val firstOffset = if (managerBase.orientation == RecyclerView.HORIZONTAL) {
        firstView.left
    } else {
        firstView.top
    }
    return Triple(true, firstPosition, firstOffset)
}
