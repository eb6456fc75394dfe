/*
 * Shows link icons in a row, with an item width that depends on how many links there are. The
 * width is recomputed on each setNewData call and applied to each icon as it binds.
 */
package app.choice2

import com.meta.box.util.extension.dp

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameIconBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceLinkInfo
import com.meta.box.util.extension.setWidth

class LinkHeadAdapter(
    private val glide: RequestManager,
    private val containerWidth: Int,
) : BaseBindingAdapter<ChoiceLinkInfo, GameIconBinding>(null) {

    /**
     * Starts at the four-or-fewer width, so items bound before any setNewData call still get a
     * usable size.
     */
    private var itemWidth = (containerWidth - (13 * 4).dp) / 4

    override fun setNewData(data: MutableList<ChoiceLinkInfo>?) {
        val hasSize = data?.size ?: 0
        // Four or fewer links split the width evenly, while more use a 4.3 divisor so part of the
        // fifth icon shows. Example with 1080px at density 3: (1080 - 156) / 4 = 231px, or (1080 -
        // 168) / 4.3 = 212px. Null data counts as zero links.
        itemWidth = if (hasSize <= 4) {
            (containerWidth - (13 * 4).dp) / 4
        } else {
            ((containerWidth - (14 * 4).dp) / 4.3f).toInt()
        }
        super.setNewData(data)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameIconBinding {
        return GameIconBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_item_link_head_choice_home, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<GameIconBinding>, item: ChoiceLinkInfo) {
        item.let { linkInfo ->
            if (holder.binding.gameIcon.width != itemWidth && itemWidth > 0) {
                // 设置宽度
                holder.binding.gameIcon.setWidth(itemWidth)
            }
            glide.load(linkInfo.iconUrl)
                .placeholder(R.drawable.placeholder_corner)
                .into(holder.binding.gameIcon)
        }
    }
}
