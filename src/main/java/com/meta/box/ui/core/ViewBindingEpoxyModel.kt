/*
 * Epoxy model whose holder is a view binding. createHolder finds the static bind method for this
 * model class, calls it on the view and stores the result in a view tag. findHolder reads that
 * tag, so later binds of a recycled view reuse the same binding.
 */
package com.meta.box.ui.core

import android.view.View
import androidx.viewbinding.ViewBinding
import com.meta.box.R
import androidx.annotation.LayoutRes
import app.viewbinding.property.ViewBindingMethodCache

/**
 * 使用 View Binding 的 Epoxy Model。
 */
abstract class ViewBindingEpoxyModel<VB : ViewBinding> protected constructor(@LayoutRes layoutRes: Int) : BaseEpoxyModel<VB, View>(layoutRes) {

    final override fun createHolder(view: View): VB {
        val bindMethod = ViewBindingMethodCache.getBindMethod(javaClass)
        return (bindMethod.invoke(null, view) as VB).also { binding ->
            view.setTag(R.id.meta_epoxy_model_viewbinding_tag, binding)
        }
    }

    final override fun getRootView(holder: VB): View {
        return holder.root
    }

    final override fun findHolder(view: View): VB? {
        @Suppress("UNCHECKED_CAST")
        return view.getTag(R.id.meta_epoxy_model_viewbinding_tag) as? VB
    }
}
