/*
 * Reports each newly displayed marquee item to a listener by checking on every layout pass while
 * the view is attached. lastDisplayedChild holds the child last reported, so repeated layouts of
 * the same item stay silent. The overridden a() resets it, so the next layout reports again.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.gongwen.marqueen.SimpleMarqueeView

/**
 * 布局变化时回调当前展示条目的 SimpleMarqueeView
 */
class MetaSimpleMarqueeView<E>(context: Context, attrs: AttributeSet?) : SimpleMarqueeView<E>(context, attrs), View.OnLayoutChangeListener {

    private var lastDisplayedChild = -1

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so layout callbacks arrive only while
        // the view is attached.
        addOnLayoutChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnLayoutChangeListener(this)
    }

    override fun a() {
        lastDisplayedChild = -1
        super.a()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val adapter = a
        if (adapter != null) {
            val items = adapter.c
            // Nothing fires when there is no adapter, no items or no children. displayedChild is
            // used directly as the item index.
            if (items != null && items.isNotEmpty() && childCount != 0 && lastDisplayedChild != displayedChild) {
                lastDisplayedChild = displayedChild      // 先记录当前位置
                val position = displayedChild
                val itemData = items[position]
                itemChangedListener?.onItemChanged(currentView, position, itemData)
            }
        }
    }

    private var itemChangedListener: ItemChangedListener<E>? = null

    fun setItemChangedListener(listener: ItemChangedListener<E>?) {
        itemChangedListener = listener
    }

    interface ItemChangedListener<E> {
        fun onItemChanged(view: View, position:Int,item: E)
    }
}
