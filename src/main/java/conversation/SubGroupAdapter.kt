package conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TitleIconBinding
import com.bumptech.glide.RequestManager
import com.meta.box.data.model.im.SystemMessageSubGroup

/**
 * The sub groups of a system message group, in the detail page's select panel. Each item pairs
 * "is the selected one" with its sub group; the selected one shows its icon, the others their grey
 * icon.
 */
class SubGroupAdapter(
    private val requestManager: RequestManager
) : BaseDifferAdapter<Pair<Boolean, SystemMessageSubGroup>, TitleIconBinding>(SubGroupDiffCallback) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): TitleIconBinding {
        return TitleIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<TitleIconBinding>, item: Pair<Boolean, SystemMessageSubGroup>) {
        val binding = holder.binding
        val (selected, subGroup) = item
        binding.tvTitle.text = subGroup.title
        binding.tvTitle.isSelected = selected
        requestManager.load(if (selected) subGroup.icon else subGroup.greyIcon).into(binding.ivIcon)
    }

    object SubGroupDiffCallback : DiffUtil.ItemCallback<Pair<Boolean, SystemMessageSubGroup>>() {
        override fun areItemsTheSame(
            oldItem: Pair<Boolean, SystemMessageSubGroup>,
            newItem: Pair<Boolean, SystemMessageSubGroup>
        ): Boolean = oldItem.second.subGroupKey == newItem.second.subGroupKey

        override fun areContentsTheSame(
            oldItem: Pair<Boolean, SystemMessageSubGroup>,
            newItem: Pair<Boolean, SystemMessageSubGroup>
        ): Boolean = oldItem == newItem
    }
}
