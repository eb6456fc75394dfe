/*
 * A diffing list adapter for game appraisal comments. Each row shows an avatar, nickname, content,
 * relative time, star rating and like count, and the like count's colour and icon depend on
 * isLike(). Rows are matched by commentId and rebound only when one of the compared fields
 * changes. Taps on the like icon go through itemCallback with the item and its current adapter
 * position.
 */
package tordato

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util.dpToPx
import app.util6.TimeFormatter
import app.viewbinding.CommentItemBinding2
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.util.extension.setWidth
import kotlinx.coroutines.semaphore.CommentUiHelper
import java.util.Date

class TordaToListAdapter(private val glide: RequestManager) :
    BaseDifferAdapter<GameAppraiseData, CommentItemBinding2>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = AppraiseDiffCallback()
    }

    class AppraiseDiffCallback : DiffUtil.ItemCallback<GameAppraiseData>() {
        override fun areItemsTheSame(
            oldItem: GameAppraiseData,
            newItem: GameAppraiseData
        ): Boolean = oldItem.commentId == newItem.commentId

        override fun areContentsTheSame(
            oldItem: GameAppraiseData,
            newItem: GameAppraiseData
        ): Boolean = oldItem.nickname == newItem.nickname
                && oldItem.avatar == newItem.avatar
                && oldItem.score == newItem.score
                && oldItem.content == newItem.content
                && oldItem.commentTime == newItem.commentTime
                && oldItem.likeCount == newItem.likeCount
                && oldItem.opinion == newItem.opinion
    }

    /** Called with the comment and its position when its like button is tapped. */
    var itemCallback: ((item: GameAppraiseData, position: Int) -> Unit)? = null

    override fun createViewBinding(parent: ViewGroup, viewType: Int): CommentItemBinding2 {
        val binding = CommentItemBinding2.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_comment_subscribe_detail, parent, false)
        )
        // The row is sized to the screen width minus 50 dp, e.g. 1080 - 150 = 930 px on a 1080 px
        // screen at density 3.
        binding.clParentContent.setWidth(context.resources.displayMetrics.widthPixels - dpToPx(50f))
        return binding
    }

    override fun convert(holder: ViewBindingHolder<CommentItemBinding2>, item: GameAppraiseData) {
        with(holder.binding) {
            glide.load(item.avatar)
                .circleCrop()
                .placeholder(R.drawable.placeholder_corner_360)
                .into(ivAvatar)
            tvName.text = item.nickname
            tvCommentContent.text = item.content.orEmpty()
            // commentTime is treated as epoch milliseconds by the Date constructor.
            tvTime.text = TimeFormatter.formatRelativeDate(context, Date(item.commentTime))
            rating.rating = item.score.toFloat()
            tvLike.text = CommentUiHelper.formatCount(item.likeCount, "赞")
            tvLike.setTextColor(ContextCompat.getColor(context,
                (if (item.isLike()) R.color.color_ff7210 else R.color.text_dark_3)))
            // The icon and the text colour both follow isLike(), so the two always agree for a
            // given item.
            ibLikeIcon.setImageResource(if (item.isLike()) R.drawable.like_select_icon else R.drawable.icon_article_like)
            // bindingAdapterPosition is read at tap time, so it reflects any moves since binding,
            // and it is -1 when the row is no longer in the adapter.
            ibLikeIcon.setOnClickListener { itemCallback?.invoke(item, holder.bindingAdapterPosition) }
        }
    }
}
