/*
 * Binds MineActionItem entries to rows built by MoreFeatureInflater. Each row shows a title, an
 * icon and a red-dot badge, plus a divider above the first item of each group.
 */
package app.editor

import app.util4.CommonUtils.Companion.inflateBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.AdapterMoreFeatureBinding
import com.meta.box.data.model.MineActionItem
import com.meta.box.util.extension.setVisibilityAnimated
import android.view.ViewGroup

class MoreFeatureAdapter : BaseBindingAdapter<MineActionItem, AdapterMoreFeatureBinding>(null) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): AdapterMoreFeatureBinding {
        return parent.inflateBinding(MoreFeatureInflater)
    }

    override fun convert(holder: ViewBindingHolder<AdapterMoreFeatureBinding>, item: MineActionItem) {
        holder.binding.apply {
            // For the first row this is -1, which the bounds checks turn into a hidden divider.
            // For example, items in groups A, A, B show the divider only on the third row.
            val previousItemPosition = getItemPosition(item) - 1
            // The divider marks the first item of a new group
            vMoreFeatureSplit.setVisibilityAnimated(previousItemPosition >= 0 && data.size > previousItemPosition && getItem(previousItemPosition).group != item.group)
            title.setText(item.displayNameResId)
            icon.setImageResource(item.iconResId)
            vMoreFeatureDot.setVisibilityAnimated(item.showRedDot())
        }
    }
}
