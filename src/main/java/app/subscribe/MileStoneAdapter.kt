/*
 * Binds each MileStone into a fixed-width card showing its 1-based rank, milestone and reward
 * names, a status label and the reward icon loaded through the shared Glide RequestManager. The
 * owner passes currentIndex, which is the position of the milestone labelled as in progress.
 */
package app.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GoodsRankItemBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.subscribe.MileStone
import com.meta.box.util.extension.setWidth
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class MileStoneAdapter(
    private val glide: RequestManager,
    private val currentIndex: Int,
    data: ArrayList<MileStone>?
) : BaseBindingAdapter<MileStone, GoodsRankItemBinding>(data) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): GoodsRankItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        return GoodsRankItemBinding.bind(
            inflater.inflate(
                R.layout.layout_item_subscribe_mile_stone,
                parent,
                false
            )
        ).apply {
            // Card width is (screen width − 16dp − 10dp) × 10 / 13 with integer division; e.g.
            // 1080 px at density 3 gives (1080 − 48 − 30) × 10 / 13 = 770 px.
            clParentContent.setWidth((parent.context.resources.displayMetrics.widthPixels - AppHelpers.dpToPx(16) - AppHelpers.dpToPx(10)) * 10 / 13)
        }
    }

    override fun convert(holder: ViewBindingHolder<GoodsRankItemBinding>, item: MileStone) {
        val binding = holder.binding
        // The rank is the 1-based adapter position, not a field of the item.
        binding.tvRank.text = (holder.absoluteAdapterPosition + 1).toString()
        binding.tvSubscribeInfo.text = item.milestoneName
        binding.tvGoodsName.text = item.rewardName
        val curPosition = holder.absoluteAdapterPosition
        // A reached item shows done; an unreached one shows in progress only at currentIndex, and
        // not started otherwise. E.g. with currentIndex 2, position 2 unreached shows in progress,
        // and with currentIndex −1 no card does.
        binding.tvStatus.text = if (item.reached) {
            "已完成"
        } else {
            if (!item.reached && curPosition == currentIndex) {
                "进行中"
            } else {
                "未开始"
            }
        }
        // The icon is center-cropped, then given 8dp rounded corners, with a placeholder shown
        // while loading.
        glide.load(item.rewardIcon)
            .placeholder(R.drawable.placeholder_corner_8)
            .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(8)))
            .into(binding.ivGoods)
    }
}
