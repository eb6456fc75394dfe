/*
 * Binds SimpleListData rows into a button layout that shows the text, its colour, an optional
 * description and an optional divider.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.CancelDialogBinding
import com.meta.box.R
import com.meta.box.data.model.SimpleListData

class SimpleListAdapter(private val showDivider: Boolean) : BaseBindingAdapter<SimpleListData, CancelDialogBinding>(null) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): CancelDialogBinding {
        return CancelDialogBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_simple_button, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<CancelDialogBinding>, item: SimpleListData) {
        // When showDivider is false, every divider is hidden. Otherwise only the row at
        // data.lastIndex loses its divider.
        holder.binding.run {
            btnCancel.text = item.text
            tvDesc.text = item.desc
            // textColor is a colour resource id, resolved through ContextCompat against the
            // adapter's context.
            btnCancel.setTextColor(ContextCompat.getColor(context, item.textColor))
            // The description view is hidden when desc is null or empty.
            tvDesc.isVisible = !item.desc.isNullOrEmpty()
            // 最后一项不显示分割线
            vLine.isVisible = showDivider && getItemPosition(item) != data.lastIndex
        }
    }
}
