/*
 * Base adapter whose convert step hands each item to the row's own view holder. Each
 * BindingViewHolder subclass decides how its binding shows an item. The superclass starts with
 * null data.
 */
package app.ui.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBindingAdapter2<DataType, Binding : ViewBinding>(
    itemLayoutResId: Int,
) : BaseMultipleAdapter<DataType, BaseViewHolder>(null) {

    abstract class BindingViewHolder<DataType, Binding : ViewBinding>(val binding: Binding) : BaseViewHolder(binding.root) {
        abstract fun bindItem(binding: Binding, item: DataType)
    }

    final override fun convert(holder: BaseViewHolder, item: DataType) {
        // Every holder this adapter creates must be a BindingViewHolder; any other holder type
        // fails this cast at bind time.
        val binder = holder as BindingViewHolder<DataType, Binding>
        binder.bindItem(binder.binding, item as DataType)
    }
}
