/*
 * Diff-based list adapter with load-more support for community circle rows. Each row loads a
 * rounded icon with Glide and shows the title. It shows a post-count line only when the item has
 * circle details. An optional listener is told about each row as its view attaches, with the
 * position corrected for a header. The nested callback has the diffing match rows by id and then
 * compare title, image and counts.
 */
package app.ui.talvolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import app.viewbinding.ItemListEditorsChoiceCircleMoreBinding
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.chad.library.adapter.base.module.LoadMoreModule
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ChoiceCommunityCircleAdapter :
    BaseDifferAdapter<ChoiceCommunityItemInfo, ItemListEditorsChoiceCircleMoreBinding>(ITEM_CALLBACK),
    LoadMoreModule {

    companion object {
        /**
         * One callback instance is shared by every adapter; it has no fields, so sharing it
         * carries no state between lists.
         */
        private val ITEM_CALLBACK = CircleDiffCallback()
    }

    @Suppress("unused")
    var onItemAttachedListener: ((ChoiceCommunityItemInfo, position: Int) -> Unit)? = null

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<ItemListEditorsChoiceCircleMoreBinding>) {
        super.onViewAttachedToWindow(holder)
        // Layout position counts the header row. With a header, the first data row at layout
        // position 1 maps to data index 0.
        val position = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        val item = getItemOrNull(position)
        // Positions with no data row, such as the header itself at index -1 or footers past the
        // end, give null and skip the listener.
        if (item == null) return
        onItemAttachedListener?.invoke(item, position)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ItemListEditorsChoiceCircleMoreBinding {
        return ItemListEditorsChoiceCircleMoreBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun convert(holder: ViewBindingHolder<ItemListEditorsChoiceCircleMoreBinding>, item: ChoiceCommunityItemInfo) {
        holder.binding.run {
            Glide.with(iconImage)
                .load(item.imageUrl)
                .placeholder(R.drawable.placeholder_corner_12)
                .transform(RoundedCorners(AppHelpers.dpToPx(12f)))
                .into(iconImage)
            this.title.text = item.title
            item.circleDetail?.let {
                val postCount = CommentUiHelper.formatCount(it.postCount, null)
                val newPostCount = CommentUiHelper.formatCount(it.newPostCount, null)
                tvDes.setVisibilityAnimatedPartial(visible = true)
                tvDes.text = "${postCount}帖子 · ${newPostCount}新帖"
            } ?: tvDes.setVisibilityAnimatedPartial(visible = false)
        }
    }

    internal class CircleDiffCallback : DiffUtil.ItemCallback<ChoiceCommunityItemInfo>() {
        /**
         * Two rows are the same item when their ids match, whatever their content.
         */
        override fun areItemsTheSame(oldItem: ChoiceCommunityItemInfo, newItem: ChoiceCommunityItemInfo): Boolean =
            oldItem.id == newItem.id

        /**
         * Post counts are compared only when both items carry circle details. When neither does,
         * only title and image decide; when only one does, the contents differ.
         */
        override fun areContentsTheSame(oldItem: ChoiceCommunityItemInfo, newItem: ChoiceCommunityItemInfo): Boolean {
            // frontUpdate is true when the visible title and icon URL are unchanged. Other
            // circleDetail fields are never compared, so a change only there is not dispatched as
            // an update.
            val frontUpdate = oldItem.title == newItem.title &&
                    oldItem.imageUrl == newItem.imageUrl
            val oldDetail = oldItem.circleDetail
            val newDetail = newItem.circleDetail
            return if (oldDetail == null || newDetail == null) frontUpdate && oldDetail == newDetail else {
                frontUpdate &&
                        oldDetail.newPostCount == newDetail.newPostCount &&
                        oldDetail.postCount == newDetail.postCount
            }
        }
    }
}
