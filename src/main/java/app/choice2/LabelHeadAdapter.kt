/*
 * Shows label entries as an icon with a name. Each row inflates the label-head layout and binds it
 * to GameIconItemBinding. The link's iconUrl is loaded through the injected Glide request manager,
 * and the name text is set. The adapter starts with no data.
 */
package app.choice2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameIconItemBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceLinkInfo

class LabelHeadAdapter(
    private val glide: RequestManager,
): BaseBindingAdapter<ChoiceLinkInfo, GameIconItemBinding>(null) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameIconItemBinding {
        // The layout is inflated without attaching it to the parent, which leaves RecyclerView to
        // attach the row itself.
        return GameIconItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_item_label_head_choice_home, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<GameIconItemBinding>, item: ChoiceLinkInfo) {
        item.let { linkInfo ->
            glide.load(linkInfo.iconUrl)
                .placeholder(R.drawable.placeholder_corner)
                .into(holder.binding.ivGameIcon)
            // Text is set on every bind, so a recycled row never shows the previous link's name.
            holder.binding.tvName.text = linkInfo.name
        }
    }
}
