/*
 * Shows a group header row with a name, a value text and an optional click action; its Refreshable
 * refresh is a no-op.
 */
package developer.items

import app.ui.epoxy.Refreshable
import app.viewbinding.GroupValueBinding
import com.meta.box.R
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener

data class DeveloperGroupItem(val title: String, val subTitle: String, val onClick: (() -> Unit)?) :
    ViewBindingEpoxyModel<GroupValueBinding>(R.layout.adapter_developer_group_item), Refreshable {
    override fun refresh() {
        // nothing
    }

    override fun bindHolder(vb: GroupValueBinding) {
        vb.tvGroupName.text = title
        vb.tvValue.text = subTitle
        // A listener is attached only when onClick is non-null.
        onClick?.let { action -> vb.root.setClickListener { action() } }
    }

    override fun onBindData(vb: GroupValueBinding) {
        // Removes the root click listener that bindHolder may have set.
        vb.root.setOnClickListener(null)
    }
}
