/*
 * Shows search results in a list with two row layouts chosen per item: rows with both a tag and a
 * description use the four-layout binding, all others the third-layout one. DiffCallback decides
 * row identity by game id, and convert hands each item to its holder's bind, which both holders
 * route through the shared bindCommon. When a row is attached to the window,
 * onItemAttachedListener receives the item and its data position.
 */
package app.search

import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseBindingViewHolder
import app.ui.base.BaseMultipleAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.search.SearchGameDisplayInfo
import app.viewbinding.GameInfoBinding2 as ItemSearchResultFourLayoutBinding
import app.viewbinding.GameInfoBinding2 as ItemSearchResultThirdLayoutBinding
import com.meta.box.ui.view.MyRatingBar
import com.chad.library.adapter.base.module.LoadMoreModule

class SearchResultAdapter : BaseMultipleAdapter<SearchGameDisplayInfo, BaseViewHolder>(
        DIFF_CALLBACK
    ), LoadMoreModule {

    companion object {
        /**
         * One shared callback instance is passed to the superclass constructor for list diffing.
         */
        val DIFF_CALLBACK: DiffCallback = DiffCallback()
    }

    class DiffCallback : DiffUtil.ItemCallback<SearchGameDisplayInfo>() {
        override fun areItemsTheSame(
            oldItem: SearchGameDisplayInfo,
            newItem: SearchGameDisplayInfo
        ): Boolean {
            // Rows count as the same item when their game ids match, so an updated game is rebound
            // in its existing row.
            return oldItem.gameInfo.id == newItem.gameInfo.id
        }

        override fun areContentsTheSame(
            oldItem: SearchGameDisplayInfo,
            newItem: SearchGameDisplayInfo
        ): Boolean {
            // Only the item's displayName and these gameInfo fields decide whether a row rebinds.
            // Changes anywhere else in the item leave the row as it was.
            return oldItem.gameInfo.id == newItem.gameInfo.id
                    && oldItem.displayName == newItem.displayName
                    && oldItem.gameInfo.rating == newItem.gameInfo.rating
                    && oldItem.gameInfo.displayName == newItem.gameInfo.displayName
                    && oldItem.gameInfo.description == newItem.gameInfo.description
                    && oldItem.gameInfo.fileSize == newItem.gameInfo.fileSize
                    && oldItem.gameInfo.iconUrl == newItem.gameInfo.iconUrl
        }
    }

    /**
     * Set by the caller; while null, attach events are ignored.
     */
    var onItemAttachedListener: ((SearchGameDisplayInfo, Int) -> Unit)? = null

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Data position, not counting the header view
        val position = holder.layoutPosition - (if (hasHeaderLayout()) 1 else 0)
        // Stops without notifying when no item exists at the computed position.
        val item = getItemOrNull(position) ?: return
        onItemAttachedListener?.invoke(item, position)
    }

    override fun convert(holder: BaseViewHolder, item: SearchGameDisplayInfo) {
        // Holders of any other type are left unbound.
        when (holder) {
            is ThirdLayoutViewHolder -> holder.bind(item)
            is FourLayoutViewHolder -> holder.bind(item)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        // View type 1 needs both a non-empty displayTag and a non-empty description; for example,
        // a tag with an empty description yields type 2.
        return if (!TextUtils.isEmpty(item.displayTag) && !TextUtils.isEmpty(item.gameInfo.description)) {
            1
        } else {
            2
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 1 maps to the four-layout holder and every other type to the third-layout one; both
        // inflate without attaching, since the RecyclerView attaches rows itself.
        return if (viewType == 1) {
            FourLayoutViewHolder(FourLayoutBindingInflater(LayoutInflater.from(parent.context), parent, false))
        } else {
            ThirdLayoutViewHolder(ThirdLayoutBindingInflater(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Base for both row holders; subclasses only pass their binding's views into bindCommon.
     */
    abstract class BaseGameViewHolder<VB : ViewBinding>(binding: VB) : BaseBindingViewHolder<VB>(binding) {
        abstract fun bind(item: SearchGameDisplayInfo)

        fun bindCommon(
            imgIcon: android.widget.ImageView,
            tvTitle: android.widget.TextView,
            tvScore: android.widget.TextView,
            tvAppSize: android.widget.TextView,
            ratingBar: MyRatingBar,
            tvWordTag: android.widget.TextView,
            tvDesc: android.widget.TextView,
            item: SearchGameDisplayInfo
        ) {
            val context = itemView.context
            Glide.with(context)
                .load(item.gameInfo.iconUrl)
                .transform(
                    RoundedCornersTransform(
                        (context.resources.displayMetrics.density * 12.0f + 0.5f).toInt()
                    )
                )
                .into(imgIcon)

            // A null displayName shows as an empty title; gameInfo.displayName is not used for the
            // title.
            tvTitle.text = item.displayName ?: ""
            tvScore.text = item.gameInfo.rating.toString()
            tvAppSize.text = CommentUiHelper.formatSizeCeil(item.gameInfo.fileSize)
            // The bar shows half the numeric score, so a rating of 8.0 fills 4.0 on the bar while
            // the score text shows 8.0.
            ratingBar.rating = item.gameInfo.rating / 2
            tvWordTag.text = item.displayTag
            tvDesc.text = item.gameInfo.description

            // Tag and description are hidden when empty, the same checks that pick view type 1.
            tvWordTag.isVisible = !TextUtils.isEmpty(item.displayTag)
            tvDesc.isVisible = !TextUtils.isEmpty(item.gameInfo.description)
        }
    }

    class ThirdLayoutViewHolder(binding: ItemSearchResultThirdLayoutBinding) : BaseGameViewHolder<ItemSearchResultThirdLayoutBinding>(binding) {
        override fun bind(item: SearchGameDisplayInfo) {
            with(binding) {
                bindCommon(
                    imgGameIcon,
                    tvTitle,
                    tvScore,
                    tvAppSize,
                    ratingbar,
                    tvWordTag,
                    tvDesc,
                    item
                )
            }
        }
    }

    class FourLayoutViewHolder(binding: ItemSearchResultFourLayoutBinding) : BaseGameViewHolder<ItemSearchResultFourLayoutBinding>(binding) {
        override fun bind(item: SearchGameDisplayInfo) {
            with(binding) {
                bindCommon(
                    imgGameIcon,
                    tvTitle,
                    tvScore,
                    tvAppSize,
                    ratingbar,
                    tvWordTag,
                    tvDesc,
                    item
                )
            }
        }
    }
}
