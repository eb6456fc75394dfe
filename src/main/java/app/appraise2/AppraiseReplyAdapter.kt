/*
 * Renders appraisal replies in a RecyclerView through a diffing adapter; each row shows the
 * author, a like button with its count, and expandable reply text. The differ's callback matches
 * rows by reply id and turns changed fields into string payload tags, and the payload overload of
 * convert rebinds only the tagged sections, while a full bind runs all three. The showAvatar flag
 * switches between two layouts. With avatars, the spacing, the divider and a "more replies" footer
 * on the last row depend on the row's position and on the fixed replyCount. Expanding or
 * collapsing the text is reported through onExpandChanged with the row's position at that moment.
 */
package app.appraise2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.ui.helper.ViewAnimationUtils
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.TimeFormatter
import app.viewbinding.ReplyItemBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.view.ExpandableTextView
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setSize
import com.chad.library.adapter.base.module.LoadMoreModule
import java.util.Date

class AppraiseReplyAdapter(
    private val glide: RequestManager,
    private val showAvatar: Boolean,
    private val replyCount: Long,
    private val onReplyClick: (AppraiseReply, Int) -> Unit,
    private val onExpandChanged: (AppraiseReply, Boolean, Int) -> Unit
) : BaseDifferAdapter<Any, ReplyItemBinding>(DIFF_CALLBACK),
    LoadMoreModule {
    /**
     * Pixel size of the avatar, also used as the top spacing when avatars are hidden and as the
     * bottom spacing of the last row.
     */
    val avatarSize by lazy {
        kotlin.jvm.internal.AppHelpers.dpToPx(20)
    }

    companion object {
        val DIFF_CALLBACK = ReplyDiffCallback()
    }

    /**
     * Every item is cast to AppraiseReply, so any other item type in the list throws
     * ClassCastException during diffing.
     */
    class ReplyDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldData = oldItem as AppraiseReply
            val newData = newItem as AppraiseReply
            // Identity is the reply id alone, so a reply whose text or likes changed stays the
            // same row and gets a change payload rather than a remove and insert.
            return oldData.replyId == newData.replyId
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldData = oldItem as AppraiseReply
            val newData = newItem as AppraiseReply
            // Returning false for every matched pair makes the differ call getChangePayload for
            // each of them, so the payload list decides what gets rebound.
            return false
        }

        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            val oldData = oldItem as AppraiseReply
            val newData = newItem as AppraiseReply
            // Tags are collected in a fixed order: like, content, user. For example, a reply whose
            // opinion and nickname both changed yields [PAYLOAD_LIKE, PAYLOAD_USER].
            val payloads = mutableListOf<String>()
            if (oldData.opinion != newData.opinion) {
                payloads.add("PAYLOAD_LIKE")
            }
            if (oldData.content != newData.content) {
                payloads.add("PAYLOAD_CONTENT")
            }
            // Avatar, nickname and reply time share one tag because bindUser redraws all of them
            // together.
            if (oldData.avatar != newData.avatar ||
                oldData.nickname != newData.nickname ||
                oldData.replyTime != newData.replyTime
            ) {
                payloads.add("PAYLOAD_USER")
            }
            // When no tracked field changed, null is returned so the row takes the full bind path
            // and its position-dependent state is refreshed.
            return payloads.ifEmpty { null }
        }
    }

    override fun createViewBinding(
        parent: ViewGroup, viewType: Int
    ): ReplyItemBinding {
        // The row is inflated against the parent without attaching it, so the RecyclerView can
        // attach it itself.
        return ReplyItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_appraise_reply, parent, false)
        )
    }

    private val spaceSmall by lazy {
        kotlin.jvm.internal.AppHelpers.dpToPx(16)
    }
    /**
     * Width of the avatar column, subtracted when computing contentWidth; it is separate from
     * avatarSize.
     */
    private val avatarWidth by lazy {
        kotlin.jvm.internal.AppHelpers.dpToPx(28)
    }

    // Width left for the reply text after the fixed margins and the optional avatar column
    private val contentWidth by lazy {
        // For example, on a 1080 px screen where the dp values convert to 180, 84 and 48 px,
        // avatar mode gives 1080 − 180 − 84 − 48 = 768 px. The value is computed once, on first
        // use.
        context.resources.displayMetrics.widthPixels -
                kotlin.jvm.internal.AppHelpers.dpToPx(60) -
                (if (showAvatar) avatarWidth else 0) - spaceSmall
    }

    private fun bindContent(data: AppraiseReply, holder: ViewBindingHolder<ReplyItemBinding>) {
        val binding = holder.binding
        // The position is looked up from the reply on each bind, so the first and last checks use
        // the list as it is at bind time.
        val isLast = getItemPosition(data) == this.data.lastIndex
        binding.spaceStart.isVisible = showAvatar
        // Avatar mode shows the leading space and hides the vertical line while keeping its layout
        // space; without avatars the line is drawn.
        binding.vLine.isInvisible = showAvatar

        // The footer appears only on the last row in avatar mode when the total exceeds 2:
        // replyCount 5 shows it, 2 does not.
        binding.layerMoreReply.isVisible = showAvatar && isLast && replyCount > 2

        // In avatar mode only the first row gets spaceSmall above it and later rows get 0; without
        // avatars every row gets avatarSize.
        binding.spaceTop.setHeight(
            when {
                showAvatar && getItemPosition(data) != 0 -> 0
                showAvatar -> spaceSmall
                else -> avatarSize
            }
        )

        binding.spaceBottom.setHeight(
            when (isLast) {
                true -> avatarSize
                else -> spaceSmall
            }
        )

        binding.ftvContent.run {
            // A new listener is installed on every bind so a recycled view reports for the reply
            // it now shows; the position is looked up when the callback fires.
            expandListener = object : ExpandableTextView.ExpandListener {
                override fun onExpand(view: ExpandableTextView) {
                    onExpandChanged.invoke(data, true, getItemPosition(data))
                }

                override fun onCollapse(view: ExpandableTextView) {
                    onExpandChanged.invoke(data, false, getItemPosition(data))
                }
            }

            // localIsExpand is nullable: only an explicit true opens the text expanded, while null
            // and false both start collapsed.
            setContent(
                data.content,
                contentWidth,
                data.localIsExpand == true
            )
        }

        if (showAvatar) {
            binding.root.setPadding(0, 0, 0, 0)
            binding.tvReplyMore.text = context.getString(
                R.string.aricle_replay_expand,
                CommentUiHelper.formatCount(replyCount, null)
            )
        }
    }

    private fun bindLike(
        holder: ViewBindingHolder<ReplyItemBinding>,
        data: AppraiseReply,
        withAnim: Boolean
    ) {
        holder.binding.ibLikeIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                if (data.isLike()) R.drawable.like_select_icon else R.drawable.icon_article_like,
                null
            )
        )
        val countNum = data.likeCount
        val countStr = context.getString(R.string.article_like)
        // A zero or negative count shows the generic like label instead of a number.
        holder.binding.tvLikeCount.text =
            if (countNum > 0) CommentUiHelper.formatCount(countNum, null) else countStr
        holder.binding.tvLikeCount.setTextColor(
            ContextCompat.getColor(
                context,
                if (data.isLike()) R.color.color_ff7210 else R.color.text_dark_3
            )
        )
        // The bounce plays only for a liked reply bound from a like payload; full binds pass
        // false, so scrolling never animates.
        if (data.isLike() && withAnim) {
            ViewAnimationUtils.bounceView(holder.binding.ibLikeIcon)
        }
    }

    private fun bindUser(
        data: AppraiseReply,
        holder: ViewBindingHolder<ReplyItemBinding>
    ) {
        if (showAvatar) {
            holder.binding.ivUserAvatar.setSize(avatarSize, avatarSize)
        }

        // Whether the reply-to icon and name are shown depends on replyUid, not on replyName.
        val hasReplyName = !data.replyUid.isNullOrEmpty()
        holder.binding.ivReply2.isVisible = hasReplyName
        holder.binding.tvReply2.isVisible = hasReplyName
        holder.binding.tvReply2.text = data.replyName
        glide.load(data.avatar)
            .circleCrop()
            .placeholder(R.drawable.placeholder_corner_360)
            .into(holder.binding.ivUserAvatar)
        holder.binding.tvUserName.text = data.nickname
        // Date(long) reads replyTime as milliseconds since the epoch.
        holder.binding.tvTimeDesc.text =
            TimeFormatter.formatRelativeDate(context, Date(data.replyTime))
    }

    /**
     * A full bind draws user, like and content in that order, with no like animation.
     */
    override fun convert(holder: ViewBindingHolder<ReplyItemBinding>, item: Any) {
        item as AppraiseReply
        bindUser(item, holder)
        bindLike(holder, item, false)
        bindContent(item, holder)
    }

    override fun convert(holder: ViewBindingHolder<ReplyItemBinding>, item: Any, payloads: List<Any>) {
        item as AppraiseReply
        // Only payloads[0] is inspected, and only when it is a List; any other payload leaves the
        // row as it is, and unknown tags are ignored.
        val data = payloads[0] as? List<*>
        data?.let {
            for (payload in it) {
                when (payload) {
                    "PAYLOAD_LIKE" -> {
                        bindLike(holder, item, true)
                    }

                    "PAYLOAD_CONTENT" -> {
                        bindContent(item, holder)
                    }

                    "PAYLOAD_USER" -> {
                        bindUser(item, holder)
                    }
                }
            }
        }
    }
}
