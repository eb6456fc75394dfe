/*
 * Shows circle search results in a list, one row per ShareCircleDisplayInfo. Rows are inflated
 * through the function objects in this package. convert hands each item to the holder's bindItem,
 * which loads the circle icon with Glide, crops it to a circle and sets the display name.
 * DiffCallback, keyed by circle id, decides which rows are moved, changed or rebound, and
 * LoadMoreModule adds load-more paging.
 */
package app.share

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingViewHolder
import app.ui.base.BaseMultipleAdapter
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.inflateBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.game.share.ShareCircleDisplayInfo
import app.viewbinding.ShareCircleSearchBinding as ItemGameDetailShareCircleSearchBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Multi-type adapter for circle search rows; list updates are diffed through diffCallback rather
 * than replaced wholesale.
 */
class ShareCircleSearchAdapter :
    BaseMultipleAdapter<ShareCircleDisplayInfo, BaseViewHolder>(diffCallback), LoadMoreModule {

    /**
     * A single DiffCallback instance is shared by every adapter and passed to the superclass
     * constructor. JvmField exposes it to Java as a static field.
     */
    companion object {
        @JvmField
        val diffCallback = DiffCallback()
    }

    /**
     * Every item maps to view type 1, so onCreateDefViewHolder builds a ShareCircleItemHolder for
     * each row; the base adapter types the load-more row.
     */
    override fun getDefItemViewType(position: Int): Int {
        getItem(position)
        return 1
    }

    /**
     * Type 1 builds ShareCircleItemHolder and any other type builds ShareCircleSearchHolder. Both
     * inflate the same binding class.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 1) {
            ShareCircleItemHolder(parent.inflateBinding(ShareCircleBindingInflater))
        } else {
            ShareCircleSearchHolder(parent.inflateBinding(ShareCircleSearchBindingInflater))
        }
    }

    /**
     * Only ShareCircleViewHolder instances are bound. Any other holder the base adapter hands in
     * is left as it is.
     */
    override fun convert(holder: BaseViewHolder, item: ShareCircleDisplayInfo) {
        if (holder is ShareCircleViewHolder<*>) {
            holder.bindItem(item)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition counts the header row when there is one, so one is subtracted to get the
        // data index. For example, with a header, layout position 3 maps to item 2. getItemOrNull
        // returns null instead of throwing when the index is out of range.
        getItemOrNull(holder.layoutPosition - if (hasHeaderLayout()) 1 else 0)
    }

    class DiffCallback : DiffUtil.ItemCallback<ShareCircleDisplayInfo>() {
        /**
         * Identity is the circle id alone, so an edited circle keeps its row and is updated in
         * place.
         */
        override fun areItemsTheSame(oldItem: ShareCircleDisplayInfo, newItem: ShareCircleDisplayInfo): Boolean {
            return oldItem.circleInfo.circleId == newItem.circleInfo.circleId
        }

        /**
         * Contents compare id, name, icon and description. displayName, which the holders show, is
         * not part of the check.
         */
        override fun areContentsTheSame(oldItem: ShareCircleDisplayInfo, newItem: ShareCircleDisplayInfo): Boolean {
            return oldItem.circleInfo.circleId == newItem.circleInfo.circleId &&
                    oldItem.circleInfo.name == newItem.circleInfo.name &&
                    oldItem.circleInfo.icon == newItem.circleInfo.icon &&
                    oldItem.circleInfo.description == newItem.circleInfo.description
        }
    }

    /**
     * Base for circle rows. Subclasses implement bindItem and reuse bindCircle to fill an icon and
     * a title view.
     */
    abstract class ShareCircleViewHolder<VB : ViewBinding>(binding: VB) :
        BaseBindingViewHolder<VB>(binding) {

        abstract fun bindItem(displayInfo: ShareCircleDisplayInfo)

        fun bindCircle(icon: ImageView, title: TextView, displayInfo: ShareCircleDisplayInfo) {
            // Glide is scoped to the row's context, and loading into the same ImageView replaces
            // any request still pending from the row's previous item.
            Glide.with(itemView.context)
                .load(displayInfo.circleInfo.icon)
                .transform(CircleCrop())
                .into(icon)
            // A null displayName sets empty text, so a recycled row never keeps the previous
            // circle's name.
            title.text = displayInfo.displayName ?: ""
        }
    }

    class ShareCircleItemHolder(binding: ItemGameDetailShareCircleSearchBinding) :
        ShareCircleViewHolder<ItemGameDetailShareCircleSearchBinding>(binding) {
        override fun bindItem(displayInfo: ShareCircleDisplayInfo) {
            // Passes this binding's icon and title views to the shared bindCircle.
            binding.let { b ->
                bindCircle(b.iconImage, b.titleText, displayInfo)
            }
        }
    }

    class ShareCircleSearchHolder(binding: ItemGameDetailShareCircleSearchBinding) : ShareCircleViewHolder<ItemGameDetailShareCircleSearchBinding>(binding) {
        override fun bindItem(displayInfo: ShareCircleDisplayInfo) {
            // Fills the same icon and title views as ShareCircleItemHolder through bindCircle.
            binding.let { b ->
                bindCircle(b.iconImage, b.titleText, displayInfo)
            }
        }
    }
}
