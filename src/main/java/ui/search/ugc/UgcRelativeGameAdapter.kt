/*
 * Shows related UGC search results as list rows with paging support from LoadMoreModule. Rows are
 * diffed by the shared callback in the companion. Each bind loads the banner and the author avatar
 * with Glide and fills in the name, nickname and formatted play count.
 */
package ui.search.ugc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ItemUgcSingleListBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult.RelativeUgcGame
import com.meta.box.util.extension.setFormattedText

class UgcRelativeGameAdapter : BaseDifferAdapter<RelativeUgcGame, ItemUgcSingleListBinding>(diffCallback),
    LoadMoreModule {

    override fun convert(
        holder: ViewBindingHolder<ItemUgcSingleListBinding>,
        item: RelativeUgcGame
    ) {
        val binding = holder.binding
        // Only the banner gets a placeholder, so the portrait stays blank until its image loads.
        Glide.with(context)
            .load(item.banner)
            .placeholder(R.drawable.placeholder_corner_16)
            .into(binding.talvoDorInfo.ivGameIcon)

        binding.talvoDorInfo.run {
            tvGameName.text = item.localDisplayName
            tvNickname.text = item.nickname
            // The play count is shortened by formatCount before it goes into the string resource.
            tvPlayNum.setFormattedText(
                R.string.ugc_detail_user_play,
                CommentUiHelper.formatCount(item.pvCount, null)
            )
            Glide.with(context)
                .load(item.avatar)
                .into(ivPortrait)
        }
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemUgcSingleListBinding {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        val binding = ItemUgcSingleListBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ugc_single_list, parent, false)
        )
        return binding
    }

    companion object {
        /**
         * One callback instance is shared by every adapter, since it holds no state.
         */
        private val diffCallback = UgcRelativeGameDiffCallback()
    }

    class UgcRelativeGameDiffCallback : DiffUtil.ItemCallback<RelativeUgcGame>() {
        override fun areItemsTheSame(oldItem: RelativeUgcGame, newItem: RelativeUgcGame): Boolean {
            // Rows are matched by id, so an entry whose id stays the same is updated in place
            // rather than removed and re-added.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: RelativeUgcGame,
            newItem: RelativeUgcGame
        ): Boolean {
            // Content changes are detected only as far as RelativeUgcGame's equals compares
            // fields.
            return oldItem == newItem
        }
    }
}
