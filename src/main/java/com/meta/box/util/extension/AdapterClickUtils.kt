/*
 * Sets click listeners on a BaseQuickAdapter that ignore repeated clicks within 600 ms. The
 * item-click version uses DebouncedItemClickListener, which reads and writes the top-level
 * lastClickTime below, so every adapter using it shares one timestamp.
 */
@file:JvmName("AdapterClickUtils")

package com.meta.box.util.extension

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 防抖点击事件，通过[BaseQuickAdapter.setOnItemChildClickListener]设置
 * 多次点击只生效1次，600毫秒以内不重复处理点击
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.setDebouncedItemChildClick(
    listener: (adapter: BaseQuickAdapter<T, VH>, view: View, position: Int) -> Unit
) {
    setOnItemChildClickListener(
        ThrottleClickListener(listener, intervalMillis = 600)
    )
}

/**
 * 防抖点击事件，通过[BaseQuickAdapter.setOnItemClickListener]设置
 * 多次点击只生效1次，600毫秒以内不重复处理点击
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.setDebouncedItemClick(
    listener: (adapter: BaseQuickAdapter<T, VH>, view: View, position: Int) -> Unit
) {
    setOnItemClickListener(
        DebouncedItemClickListener(listener, intervalMillis = 600)
    )
}

const val InvalidClickTime = -12345678910L
/**
 * This value is shared by every DebouncedItemClickListener in every adapter. It starts at
 * InvalidClickTime, which means no click has been accepted yet.
 */
var lastClickTime = InvalidClickTime
