package com.meta.box.ui.core

import android.view.View
import androidx.viewbinding.ViewBinding
import com.meta.box.R
import app.viewbinding.property.e_2

/**
 * 使用 View Binding 的 Epoxy Model。
 */
abstract class ViewBindingEpoxyModel<VB : ViewBinding> protected constructor() : BaseEpoxyModel<VB, View>(0) {

    final override fun createHolder(view: View): Any {
        val bindMethod = e_2.a(javaClass)
        return (bindMethod.invoke(null, view) as VB).also { binding ->
            view.setTag(R.id.meta_epoxy_model_viewbinding_tag, binding)
        }
    }

    final override fun getRootView(holder: Any): View {
        return (holder as VB).root
    }

    final override fun findHolder(view: View): Any? {
        return view.getTag(R.id.meta_epoxy_model_viewbinding_tag) as? ViewBinding
    }
}
