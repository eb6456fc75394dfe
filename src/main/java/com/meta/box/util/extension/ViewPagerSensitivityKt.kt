/*
 * Uses reflection on ViewPager2's private mRecyclerView and RecyclerView's private mTouchSlop to
 * triple the drag distance needed before paging starts.
 */
package com.meta.box.util.extension

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import timber.log.Timber

/**
 * 将 ViewPager2 内部 RecyclerView 的 mTouchSlop 放大为三倍
 */
fun increaseTouchSlop(pager: ViewPager2) {
    try {
        val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerView.isAccessible = true
        val recycler = recyclerView.get(pager) as RecyclerView
        val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlop.isAccessible = true
        val iTouchSlop = touchSlop.get(recycler) as Int
        // A slop of 8 px becomes 24. Each further call multiplies the current value again.
        touchSlop.set(recycler, iTouchSlop * 3)
        Timber.d("设置灵敏度完成")
    } catch (e: Exception) {
        // Any reflection failure is only logged, and the pager keeps its original slop.
        Timber.e("设置灵敏度异常,%s", e)
    }
}
