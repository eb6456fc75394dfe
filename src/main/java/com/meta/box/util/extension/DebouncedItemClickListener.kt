/*
 * An item-click listener that passes a click on only when more than intervalMillis have passed
 * since the last accepted click. It times clicks with the top-level lastClickTime, which it shares
 * with every other instance.
 */
package com.meta.box.util.extension

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DebouncedItemClickListener<T, VH : BaseViewHolder>(
    private val listener: (adapter: BaseQuickAdapter<T, VH>, view: View, position: Int) -> Unit,
    private val intervalMillis: Int,
) : OnItemClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val nowTime = System.currentTimeMillis()
        if (lastClickTime == InvalidClickTime) {
            lastClickTime = nowTime
            listener(adapter as BaseQuickAdapter<T, VH>, view, position)
        } else {
            val overTime = nowTime - lastClickTime
            // With 600: if the last accepted click was at 1000, a click at 1500 gives 500, which
            // is inside 0..600, so it is dropped. A click at 1700 gives 700 and fires. A gap of
            // exactly 600 is dropped, a negative gap fires, and dropped clicks leave the timestamp
            // unchanged.
            val isDisplayAction = overTime !in 0..intervalMillis
            if (isDisplayAction) {
                lastClickTime = System.currentTimeMillis()
                listener(adapter as BaseQuickAdapter<T, VH>, view, position)
            }
        }
    }
}
