package com.google.gson.internal

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The list helpers the app's exposure analytics call. The shrinker also merged other lambdas into
 * this object (a share launcher, a screen-height provider, a set constructor); nothing calls them,
 * and they stand in VisibleRangeHelperUncalled.
 */
object VisibleRangeHelper {

    /**
     * 找到处于可见范围内的item position区间(左闭右闭)。超过这边界的item
     * position都不符合要求。
     */
    fun findVisibleItemRange(
        layoutManager: LinearLayoutManager,
        itemLocation: IntArray,
        rvLocation: IntArray,
        parentBottom: Int
    ): IntArray? {
        var from = layoutManager.findFirstVisibleItemPosition()
        var fromView = layoutManager.findViewByPosition(from)
        fromView?.getLocationOnScreen(itemLocation)
        while (fromView != null) {
            // in visible range; take the first
            if (rvLocation[1] - fromView.height <= itemLocation[1] && itemLocation[1] <= parentBottom) {
                break
            }
            from++
            fromView = layoutManager.findViewByPosition(from)
            fromView?.getLocationOnScreen(itemLocation)
        }
        if (fromView == null) {
            // in case no visible item was found
            from = -2
        }
        var to = layoutManager.findLastVisibleItemPosition()
        var toView = layoutManager.findViewByPosition(to)
        toView?.getLocationOnScreen(itemLocation)
        while (toView != null) {
            // in visible range; take the last
            if (rvLocation[1] - toView.height <= itemLocation[1] && itemLocation[1] <= parentBottom) {
                break
            }
            to--
            toView = layoutManager.findViewByPosition(to)
            toView?.getLocationOnScreen(itemLocation)
        }
        if (toView == null) {
            // in case no visible item was found
            to = -2
        }
        // in case no valid range was found
        return if (from < 0 || to < 0 || from > to) {
            null
        } else {
            intArrayOf(from, to)
        }
    }

    fun isValidVisibleRange(visiblePositionArray: IntArray): Boolean {
        val from: Int? = if (visiblePositionArray.isEmpty()) null else {
            visiblePositionArray.get(0)
        }
        val to: Int? = if (visiblePositionArray.isEmpty()) null else {
            visiblePositionArray.get(visiblePositionArray.size - 1)
        }
        return if (from == null || to == null ||
            from == -1 || to == -1
        ) {
            false
        } else {
            true
        }
    }

}
