/*
 * Shows search results as a list whose first row is a detailed game card (icon, name, numeric
 * rating, size and star bar) and whose later rows are plain title rows. The row kind depends only
 * on position: getDefItemViewType returns 1 for position 0, onCreateDefViewHolder turns type 1
 * into the card holder and anything else into the title holder, and convert branches on the
 * holder's class. Both holders are built through the nested binding factories, and
 * GameInfoDiffCallback is handed to the base adapter to compare old and new items.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.ui.base.BaseBindingViewHolder
import app.ui.base.BaseMultipleAdapter
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.DividerTitleBinding
import app.viewbinding.GameStatusBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.util.extension.setTextOrHide

class GameInfoAdapter : BaseMultipleAdapter<SearchGameDisplayInfo, BaseViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = GameInfoDiffCallback()
    }

    /**
     * Whatever item comes first gets type 1 and every later position gets type 2, regardless of
     * the item's content.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (position == 0) {
            1
        } else {
            2
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only type 1 builds the card; any other value, not just 2, falls through to the title
        // row.
        return if (1 == viewType) {
            RelateGameInfoViewHolder(RelateGameInfoBindingFactory.instance(LayoutInflater.from(parent.context), parent, false))
        } else {
            RelatedViewHolder(RelatedBindingFactory.instance(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun convert(helper: BaseViewHolder, item: SearchGameDisplayInfo) {
        when (helper) {
            is RelateGameInfoViewHolder -> {
                val context = helper.itemView.context
                // Adding 0.5 before toInt rounds the pixel radius to the nearest whole pixel, e.g.
                // density 1.33 gives 21.28 + 0.5 = 21.78, which becomes 21.
                Glide.with(context)
                    .load(item.gameInfo.iconUrl)
                    .transform(
                        RoundedCornersTransform(
                            // 16dp corner radius in pixels
                            (context.resources.displayMetrics.density * 16f + 0.5f).toInt()
                        )
                    )
                    .into(helper.binding.briefInfo.ivPlayGameIcon)
                // A null displayName shows an empty name instead of the text "null".
                helper.binding.briefInfo.tvPlayGameName.text = item.displayName ?: ""
                helper.binding.briefInfo.tvMultiGameRatting.text = item.gameInfo.rating.toString()
                helper.binding.briefInfo.tvAppSize.setTextOrHide(
                     CommentUiHelper.formatSizeCeil(item.gameInfo.fileSize))
                // The star bar gets half the numeric rating, so a rating of 7.0 shows 3.5 stars
                // while the text above still reads 7.0.
                helper.binding.briefInfo.ratting.rating = item.gameInfo.rating / 2
            }
            is RelatedViewHolder -> {
                helper.bindingAdapterPosition
                data.size
                // Title rows show only the item's displayName.
                helper.binding.titleText.text = item.displayName
            }
        }

    }

    class RelateGameInfoViewHolder(dataBinding: GameStatusBinding) : BaseBindingViewHolder<GameStatusBinding>(dataBinding)

    class RelatedViewHolder(dataBinding: DividerTitleBinding) : BaseBindingViewHolder<DividerTitleBinding>(dataBinding)

    /**
     * Inflates without attaching and adds the view to the parent only when asked;
     * onCreateDefViewHolder passes false, so the row is left for the RecyclerView to attach.
     */
    class RelateGameInfoBindingFactory : (LayoutInflater, ViewGroup, Boolean) -> GameStatusBinding {
        companion object {
            val instance = RelateGameInfoBindingFactory()
        }

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): GameStatusBinding {
            val view = inflater.inflate(R.layout.item_search_relate_game_info_layout, parent, false)
            if (attachToParent) parent.addView(view)
            return GameStatusBinding.bind(view)
        }
    }

    /**
     * Works the same way as RelateGameInfoBindingFactory, but for the title-row layout.
     */
    class RelatedBindingFactory : (LayoutInflater, ViewGroup, Boolean) -> DividerTitleBinding {
        companion object {
            val instance = RelatedBindingFactory()
        }

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): DividerTitleBinding {
            val view = inflater.inflate(R.layout.item_search_related_layout, parent, false)
            if (attachToParent) parent.addView(view)
            return DividerTitleBinding.bind(view)
        }
    }

    /**
     * Items count as the same row when their gameInfo.id values match, so two entries with the
     * same id are treated as one row being updated.
     */
    class GameInfoDiffCallback : DiffUtil.ItemCallback<SearchGameDisplayInfo>() {
        override fun areItemsTheSame(
            oldItem: SearchGameDisplayInfo,
            newItem: SearchGameDisplayInfo
        ): Boolean {
            return oldItem.gameInfo.id == newItem.gameInfo.id
        }

        override fun areContentsTheSame(
            oldItem: SearchGameDisplayInfo,
            newItem: SearchGameDisplayInfo
        ): Boolean {
            // Only the item's displayName and these gameInfo fields are compared; a change in any
            // other field does not rebind the row.
            return oldItem.gameInfo.id == newItem.gameInfo.id
                    && oldItem.displayName == newItem.displayName
                    && oldItem.gameInfo.rating == newItem.gameInfo.rating
                    && oldItem.gameInfo.displayName == newItem.gameInfo.displayName
                    && oldItem.gameInfo.description == newItem.gameInfo.description
                    && oldItem.gameInfo.fileSize == newItem.gameInfo.fileSize
                    && oldItem.gameInfo.iconUrl == newItem.gameInfo.iconUrl
        }
    }
}
