/*
 * Binds label items to single text rows, showing each label's text in a highlight color when the
 * item is selected and in the dark text color otherwise.
 */
package com.meta.box.ui.talvolor.label

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.meta.box.R
import app.viewbinding.TextViewBinding
import androidx.core.content.ContextCompat

class LabelTextAdapter(list: ArrayList<LabelGameSetViewModel.LabelItem>) :
    BaseBindingAdapter<LabelGameSetViewModel.LabelItem, TextViewBinding>(list) {
    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): TextViewBinding {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
        return TextViewBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_item_text_view, parent, false))
    }

    override fun convert(holder: ViewBindingHolder<TextViewBinding>, item: LabelGameSetViewModel.LabelItem) {
        holder.binding.textCopy.text = item.label.text
        // Both branches set a color on every bind, so a recycled row never keeps the previous
        // item's highlight.
        holder.binding.textCopy.setTextColor(
            ContextCompat.getColor(context, if (item.selected) R.color.color_FF7210 else R.color.text_dark_1)
        )
    }
}
