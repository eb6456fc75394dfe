/*
 * Epoxy model whose view is its own holder. Layout id 0 is never inflated, because buildView2
 * builds the view through createView instead.
 */
package com.meta.box.ui.core

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class ViewEpoxyModel<V : View> : BaseEpoxyModel<V, V>(0) {

    final override fun createHolder(view: V): V {
        return view
    }

    final override fun buildView2(parent: ViewGroup): V {
        return createView(parent, parent.context)
    }

    final override fun getRootView(holder: V): View {
        return holder
    }

    final override fun findHolder(view: V): V? {
        return view
    }

    abstract fun createView(
        parent: ViewGroup,
        context: Context,
    ): V
}
