/*
 * Removes a RecyclerView child-attach listener when the view this listener is registered on leaves
 * the window. Attaching that view again does not register it again.
 */
package com.meta.box.util.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AttachStateListener(
    private val recyclerView: RecyclerView,
    private val childListener: ChildAttachListener
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        recyclerView.removeOnChildAttachStateChangeListener(childListener)
    }
}
