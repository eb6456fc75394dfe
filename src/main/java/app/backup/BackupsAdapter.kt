/*
 * Binds each backup entry to a radio-style row showing the entry's name and a leading icon that
 * reflects its checked flag. The adapter passes null as its initial list.
 */
package app.backup

import android.view.ViewGroup
import com.meta.box.R
import com.meta.box.data.model.Backups
import app.viewbinding.RadioItemBinding as AdapterBackupsBinding
import app.account.AccountLogUtil
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder

class BackupsAdapter : BaseBindingAdapter<Backups, AdapterBackupsBinding>(
    null
) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): AdapterBackupsBinding {

        // Inflated with a null root, so the layout_ attributes on the row's root are not resolved
        // against the parent.
        val viewInflate = AccountLogUtil.inflate(parent, "parent")
            .inflate(R.layout.adapter_backups, null, false)

        return AdapterBackupsBinding.bind(viewInflate)
    }

    override fun convert(
        holder: ViewBindingHolder<AdapterBackupsBinding>,
        item: Backups
    ) {
        holder.binding.rbText.text = item.name

        holder.binding.rbText.setCompoundDrawablesWithIntrinsicBounds(
            if (item.checked) R.drawable.backup_icon_selected else R.drawable.backup_icon_unselected,
            0,
            0,
            0
        )
    }
}
