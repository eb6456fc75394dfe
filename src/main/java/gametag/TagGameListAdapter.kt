/*
 * Binds tag game items to a row layout that holds both a PGC block and a UGC block, showing the
 * one that matches the item's kind. Rows are diffed by TagGameDiffCallback, paging comes from
 * LoadMoreModule, and icons load through the passed-in Glide RequestManager.
 */
package gametag

import com.meta.box.util.extension.setFormattedText

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.IncludeTabsBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.gametag.TagGameItem
import com.chad.library.adapter.base.module.LoadMoreModule

class TagGameListAdapter(
    private val imageLoader: RequestManager
) : BaseDifferAdapter<TagGameItem, IncludeTabsBinding>(DIFF_CALLBACK),
    LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): IncludeTabsBinding {
        return IncludeTabsBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_tag_game_list, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<IncludeTabsBinding>, item: TagGameItem) {
        val binding = holder.binding
        // The divider is hidden only on the row whose item sits at the last index of data.
        binding.vLine.isGone = getItemPosition(item) == data.lastIndex
        val pgcInclude = binding.includePgc
        binding.includePgc.root.isVisible = item.isPgcGame
        binding.includeUgc.root.isVisible = item.isUgcGame
        // An item that is neither PGC nor UGC takes the else branch, so its UGC views are filled
        // while both blocks stay hidden.
        if (item.isPgcGame) {
            pgcInclude.tvAppSize.isGone = true
            pgcInclude.tvPlayGameName.text = item.name
            // The score is halved for the star bar and shown unhalved as text: a score of 8.6
            // gives 4.3 stars and "8.6", and a missing score gives 0. The text uses the default
            // locale, so it may show a decimal comma.
            pgcInclude.ratting.rating = (item.pgcGame?.score ?: 0f) / 2f
            pgcInclude.tvMultiGameRatting.text =
                "%.1f".format(item.pgcGame?.score ?: 0f)
            imageLoader
                .load(item.icon)
                .placeholder(R.drawable.placeholder_corner_12)
                .transform(RoundedCornersTransform(kotlin.jvm.internal.AppHelpers.dpToPx(12)))
                .into(pgcInclude.ivPlayGameIcon)
        } else {
            binding.includeUgc.apply {
                ivPortrait.isVisible = false
                tvNickname.isVisible = false
                tvGameName.text = item.name
                // A missing UGC game or view count is formatted as 0.
                tvPlayNum.setFormattedText(R.string.ugc_detail_user_play,
                    CommentUiHelper.formatCount(item.ugcGame?.pvCount ?: 0L, null))

                imageLoader
                    .load(item.icon)
                    .placeholder(R.drawable.placeholder_corner_12)
                    .transform(RoundedCornersTransform(kotlin.jvm.internal.AppHelpers.dpToPx(12)))
                    .into(ivGameIcon)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = TagGameDiffCallback()
    }

    /**
     * Rows match by id alone, so two items with null ids count as the same row; contents compare
     * with equals.
     */
    class TagGameDiffCallback : DiffUtil.ItemCallback<TagGameItem>() {
        override fun areItemsTheSame(oldItem: TagGameItem, newItem: TagGameItem): Boolean {
            val oldId = oldItem.id
            val newId = newItem.id
            return oldId == newId
        }

        override fun areContentsTheSame(oldItem: TagGameItem, newItem: TagGameItem): Boolean {
            return oldItem == newItem
        }
    }
}
