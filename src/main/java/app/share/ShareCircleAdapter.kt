/*
 * Shows share-circle results in two row kinds. Position 0 is a circle row with a round icon and
 * name, and every later position is a title row with a divider. getDefItemViewType picks the kind,
 * onCreateDefViewHolder inflates the matching binding, and convert tells rows apart by holder
 * class. The diff callback matches entries by circle id.
 */
package app.share

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.game.share.ShareCircleDisplayInfo
import app.viewbinding.ShareCircleSearchBinding as ItemGameDetailShareCircleSearchBinding
import app.viewbinding.DividerTitleBinding as ItemSearchRelatedLayoutBinding
import app.ui.base.BaseBindingViewHolder
import app.ui.base.BaseMultipleAdapter
import app.util4.CommonUtils.Companion.inflateBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class ShareCircleAdapter : BaseMultipleAdapter<ShareCircleDisplayInfo, BaseViewHolder>(DIFF_CALLBACK) {

    class SearchRelatedViewHolder(b:ItemSearchRelatedLayoutBinding):BaseBindingViewHolder<ItemSearchRelatedLayoutBinding>(b)
    class ShareCircleViewHolder(b:ItemGameDetailShareCircleSearchBinding) : BaseBindingViewHolder<ItemGameDetailShareCircleSearchBinding>(b)

    override fun getDefItemViewType(position: Int): Int {
        /**
         * Type 1 is only position 0; for example, with three items the types are 1, 2, 2.
         */
        return if (position == 0) 1 else 2
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (1 == viewType) {
            ShareCircleViewHolder(parent.inflateBinding(ItemGameDetailShareCircleSearchBinding::inflate))
        } else {
            SearchRelatedViewHolder(parent.inflateBinding(ItemSearchRelatedLayoutBinding::inflate))
        }
    }


    override fun convert(holder: BaseViewHolder, item: ShareCircleDisplayInfo) {
        if (holder is SearchRelatedViewHolder) {
            // The divider is hidden only on the row whose bound position equals the last data
            // index.
            val isLastItem = holder.bindingAdapterPosition == data.size - 1
            holder.binding.apply {
                titleText.text = item.displayName
                dividerView.isVisible = !isLastItem
            }
        } else if(holder is ShareCircleViewHolder){
            Glide.with(holder.itemView.context).load(item.circleInfo.icon)
                .transform(CircleCrop())
                .into(holder.binding.iconImage)
            // A null displayName shows as empty text.
            holder.binding.titleText.text = item.displayName ?: ""
        }
    }

    /**
     * displayName is not compared, so a change that touches only it is not treated as new content.
     */
    private class ShareCircleDiffCallback : DiffUtil.ItemCallback<ShareCircleDisplayInfo>() {
        override fun areItemsTheSame(oldItem: ShareCircleDisplayInfo, newItem: ShareCircleDisplayInfo): Boolean {
            return oldItem.circleInfo.circleId == newItem.circleInfo.circleId
        }

        override fun areContentsTheSame(oldItem: ShareCircleDisplayInfo, newItem: ShareCircleDisplayInfo): Boolean {
            return oldItem.circleInfo.circleId == newItem.circleInfo.circleId
                    && oldItem.circleInfo.name == newItem.circleInfo.name
                    && oldItem.circleInfo.icon == newItem.circleInfo.icon
                    && oldItem.circleInfo.description == newItem.circleInfo.description
        }
    }

    companion object {
        private val DIFF_CALLBACK = ShareCircleDiffCallback()
    }

}
