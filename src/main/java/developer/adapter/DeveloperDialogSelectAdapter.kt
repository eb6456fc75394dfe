/*
 * Shows each string of a selection dialog as one text row. createViewBinding inflates the row
 * without attaching it, and convert sets the row's text to the item string unchanged.
 */
package developer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.SelectItemBinding
import com.meta.box.R

/**
 * @Description: 一个支持选择的单行弹框 item
 */
class DeveloperDialogSelectAdapter :
    BaseBindingAdapter<String, SelectItemBinding>(null) {

    override fun convert(holder: ViewBindingHolder<SelectItemBinding>, item: String) {
        // The item is shown as given, with no formatting added.
        holder.binding.selectItemText.text = item
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): SelectItemBinding {
        return SelectItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_developer_dialog_select_item,
                parent,
                false
            )
        )
    }

}
