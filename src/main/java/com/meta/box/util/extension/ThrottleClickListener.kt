/*
 * Item-child click listener for BaseQuickAdapter that drops clicks arriving too soon after the
 * last accepted one and forwards the rest to the action.
 */
package com.meta.box.util.extension

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ThrottleClickListener<T,VH:BaseViewHolder>(
    private val action: (BaseQuickAdapter<T,VH>, View, Int) -> Unit,
    private val intervalMillis: Int
) :
    com.chad.library.adapter.base.listener.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        // When lastClickTime still holds this marker value, the click runs immediately and its
        // time is recorded.
        if (lastClickTime == -12345678910L) {
            lastClickTime = currentTimeMillis
            action(adapter as BaseQuickAdapter<T, VH>, view, position)
            return
        } else {
            val v = currentTimeMillis - lastClickTime
            // A negative gap, as after a clock change, also passes. With a 600 ms interval and the
            // last click at 1000, a click at 1500 (gap 500) is dropped and one at 1700 (gap 700)
            // runs. A gap of exactly the interval is dropped.
            if (v < 0 || v > intervalMillis) {
                lastClickTime = System.currentTimeMillis()
                action(
                    adapter as BaseQuickAdapter<T, VH>,
                    view, position
                )
                return
            }
        }
    }

}
