/*
 * Recycler adapter for small circle cards in a community choice section. convert loads each card's
 * image with rounded corners and lays out the title one of two ways, depending on whether
 * circleDetail is present. onViewAttachedToWindow reports each attached card to itemClickListener.
 */
package ui.community

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.GameItemBinding2
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

class ChoiceCircleCardAdapter(private val requestManager: RequestManager) :
    BaseBindingAdapter<ChoiceCommunityItemInfo, GameItemBinding2>(null) {

    /**
     * Invoked from onViewAttachedToWindow each time a card is attached, not from a tap, with the
     * item and its data position.
     */
    var itemClickListener: ((ChoiceCommunityItemInfo, Int) -> Unit)? = null

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<GameItemBinding2>) {
        super.onViewAttachedToWindow(holder)
        // Takes the header row out of the count, so layoutPosition 3 with a header maps to item 2.
        // When no item is found the callback is skipped.
        val adapterPosition = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        val data = getItemOrNull(adapterPosition) ?: return
        itemClickListener?.invoke(data, adapterPosition)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameItemBinding2 {
        return GameItemBinding2.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_choice_card_small_circle_item, parent, false
            )
        )
    }

    override fun convert(holder: ViewBindingHolder<GameItemBinding2>, item: ChoiceCommunityItemInfo) {
        // Corner radius is 10dp converted to pixels and rounded: density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        requestManager.load(item.imageUrl).placeholder(R.drawable.placeholder_corner_10)
            .transform(
                RoundedCornersTransform(context.resources.displayMetrics.density.times(10).plus(0.5f).toInt())
            )
            .into(holder.binding.gameIcon)
        // Without circleDetail the title may wrap to two lines and the description is hidden. Both
        // branches set singleLine and maxLines because bound views are reused for other items.
        val detail = item.circleDetail ?: run {
            holder.binding.gameTitle.isSingleLine = false
            holder.binding.gameTitle.maxLines = 2
            holder.binding.gameTitle.text = item.title
            holder.binding.gameDesc.setVisibilityAnimatedPartial(false)
            return
        }
        holder.binding.gameTitle.isSingleLine = true
        holder.binding.gameTitle.maxLines = 1
        holder.binding.gameTitle.text = item.title

        holder.binding.gameDesc.setVisibilityAnimatedPartial(true)
        // Writes two lines: the formatted post count and the formatted new-post count, each
        // followed by a fixed label.
        holder.binding.gameDesc.text = buildString {
            append(CommentUiHelper.formatCount(detail.postCount, null))
            append("\u5e16\u5b50")
            appendLine()
            append(CommentUiHelper.formatCount(detail.newPostCount, null))
            append("\u65b0\u5e16")
        }
    }
}
