/*
 * Binds one flat list that mixes top-level comments and their replies, using a single item binding
 * type for both; the view type is chosen per row by whether the item's reply is null. Full binds
 * go through bindReply, which hands drawing to CommentUiHelper and then sets the row's reply-count
 * footer. String payloads refresh only the affected parts. Click, long-click and expand handlers
 * are attached once per holder and look up the item by position when the event fires, then forward
 * it to UgcCommentListener. Reply-count footers depend on each row's neighbours in data, so list
 * order matters.
 */
package com.meta.box.ui.detail.ugc

import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.community.article.ArticleLongClickListener
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.util4.CommonUtils.Companion.inflateBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setFormattedText
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimated
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.UgcCommentItemBinding
import app.ugc.detail.ReplyClickHandler
import app.ugc.detail.UgcWrapperExpandListener
import com.meta.box.util.extension.dp

class UgcCommentReplyAdapter(
    val glide: RequestManager,
    val listener: UgcCommentListener
) : BaseBindingAdapter<UgcCommentReply, UgcCommentItemBinding>(null), LoadMoreModule {

    /**
     * View type ids returned by getDefItemViewType and checked when a holder is created.
     */
    private val commentType = 1
    private val replyType = 2

    /**
     * Pixel sizes from the dp extension, computed once per adapter instance.
     */
    private val smallMargin = 8.dp
    private val mediumMargin = 16.dp
    private val avatarSize = 20.dp
    private val indentMargin = 60.dp

    override fun convert(
        holder: ViewBindingHolder<UgcCommentItemBinding>,
        item: UgcCommentReply,
        payloads: List<Any>
    ) {
        // Payloads are handled in order, and any unrecognised payload falls to a full bindReply,
        // so several unknown payloads rebind the row several times.
        for (payload in payloads) {
            when (payload) {
                "topComment", "cancelTopCommentWithMargin", "cancelTopComment" -> {
                    val binding = holder.binding
                    if (item.isComment) {
                        // Only comment rows toggle the top badge, because reply rows hide tvTop
                        // when their holder is created.
                        binding.tvTop.setVisibilityAnimated(item.comment.top)
                    }
                    // Only this variant also resets the avatar's top margin to avatarSize, the
                    // same value bindCommentReplyCount gives rows after the first.
                    if (payload == "cancelTopCommentWithMargin") {
                        val ivAvatar = holder.binding.ivAvatar
                        ivAvatar.setMarginsPartial(top = avatarSize)
                    }
                }

                "like" -> {
                    CommentUiHelper.updateLikeView(holder.binding, item)
                }

                "delReply",
                "insertReply" -> {
                    // 回复数量变化
                    if (item.isComment) {
                        bindCommentReplyCount(holder, item)
                    } else {
                        bindReplyReplyCount(holder, item)
                    }
                }

                "updateReplyCount" -> {
                    // 回复数量变化
                    if (item.isComment) {
                        bindCommentReplyCount(holder, item)
                    } else {
                        bindReplyReplyCount(holder, item)
                    }
                }

                else -> {
                    bindReply(holder, item)
                }
            }
        }
    }

    /**
     * A bind with no payloads always rebuilds the whole row.
     */
    override fun convert(
        holder: ViewBindingHolder<UgcCommentItemBinding>,
        item: UgcCommentReply
    ) {
        bindReply(holder, item)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): UgcCommentItemBinding {
        // viewType is not used here, so both types inflate the same layout; they are told apart in
        // onItemViewHolderCreated.
        return parent.inflateBinding(UgcCommentItemBinding::inflate)
    }

    override fun onItemViewHolderCreated(
        viewHolder: ViewBindingHolder<UgcCommentItemBinding>,
        viewType: Int
    ) {
        val binding = viewHolder.binding
        // Sets the like animation's playable range to the full 0–1 progress.
        binding.lavLikeCount.setMinAndMaxProgress(0F, 1F)
        val ivAvatar = binding.ivAvatar
        // Comment rows hide the reply-user group. Reply rows hide the top badge, get a 20dp square
        // avatar indented 60dp from the left, and get a reply-username click.
        if (viewType == commentType) {
            binding.groupReplyUser.gone(true)
        } else {
            binding.tvTop.gone(true)
            ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = avatarSize
                height = avatarSize
                topMargin = mediumMargin
                leftMargin = indentMargin
            }
            // The position is passed in when the click fires, so a recycled holder still reports
            // its current item.
            bindItemClick(binding.tvReplyUsername, viewHolder) { pos ->
                listener.onReplyUserClick(getItem(pos))
            }

        }
        bindItemClick(ivAvatar, viewHolder) { pos ->
            listener.onUserClick(getItem(pos))
        }
        bindItemClick(binding.tvUsername, viewHolder) { pos ->
            listener.onUserClick(getItem(pos))
        }

        // Like and reply-count clicks go to separate action objects that hold this adapter; the
        // like action also holds the holder.
        bindItemClick(binding.vLikeCount, viewHolder, ReplyLikeAction(this, viewHolder))

        bindItemClick(binding.vReplyCountClick, viewHolder, ReplyMuteAction(this))

        // 展开/收起
        binding.ftvContent.expandListener = UgcWrapperExpandListener(this, viewHolder)
        binding.ftvContent.setClickListener(ReplyClickHandler(this, viewHolder))

        binding.ftvContent.setOnLongClickListener(ArticleLongClickListener(1, this, viewHolder))
    }

    override fun getDefItemViewType(position: Int): Int {
        // Example: an item whose reply is set gets replyType (2); a plain comment gets commentType
        // (1).
        return if (getItem(position).reply != null) replyType else commentType
    }

    private fun bindReply(
        holder: ViewBindingHolder<UgcCommentItemBinding>,
        item: UgcCommentReply
    ) {
        // Which uid is checked against the current user depends on the branch: the reply's uid for
        // reply rows, the comment's uid for comment rows.
        if (item.reply != null) {
            CommentUiHelper.bindReplyItem(
                glide,
                listener.isCurrentUser(item.reply?.uid),
                holder,
                item
            )
            bindReplyReplyCount(holder, item)
        } else {
            CommentUiHelper.bindCommentItem(
                glide,
                listener.isCurrentUser(item.comment.uid),
                holder.binding,
                item
            )
            bindCommentReplyCount(holder, item)
        }
    }

    private fun bindCommentReplyCount(
        holder: ViewBindingHolder<UgcCommentItemBinding>,
        reply: UgcCommentReply
    ) {
        // The position comes from a lookup in data, not from the holder, so it matches where the
        // item currently sits in the list.
        val pos = getItemPosition(reply)
        val comment = reply.comment
        val binding = holder.binding
        // Only the first row gets the small top margin. Example: position 0 gives 8dp above the
        // avatar, position 3 gives 20dp.
        val showLine = pos == 0
        val ivAvatar = binding.ivAvatar
        ivAvatar.setMarginsPartial(top = if (showLine) smallMargin else avatarSize)
        val page = comment.replyCommonPage
        // hideCount is true when the comment has no reply page or the page's list is empty. The
        // expand count then shows only if total > 0. Example: total 5 with an empty list shows the
        // count; total 5 with 2 loaded replies hides it.
        val hideCount = page?.dataList.isNullOrEmpty()
        val countDouble = page?.total ?: 0L
        val vReplyCount = binding.groupReplyCount
        if (hideCount && countDouble > 0L) {
            vReplyCount.setVisibilityAnimated()
            binding.tvReplyCount.setFormattedText(R.string.aricle_replay_expand, CommentUiHelper.formatCount(countDouble, null))
        } else {
            vReplyCount.gone(true)
        }
        // The bottom divider shows only while no replies are loaded under this comment.
        binding.vSplitBottom.setVisibilityAnimated(hideCount)
    }

    private fun bindReplyReplyCount(
        viewHolder: ViewBindingHolder<UgcCommentItemBinding>,
        reply: UgcCommentReply
    ) {
        val pos = getItemPosition(reply)
        val binding = viewHolder.binding
        // A reply is last in its block when no row follows it or the next row is a comment.
        // Example: in data [C, R, R, C], the reply at position 2 sees data[3].reply == null, so
        // hideCount is true.
        val hideCount =
            data.size <= pos + 1 || data[pos + 1].reply == null
        val countDouble = reply.comment.replyCommonPage?.total ?: 0L
        val vReplyCount = binding.groupReplyCount
        // On the last reply, the count shows only when the parent comment's total is above 2.
        // Example: a total of 3 shows it, a total of 2 hides it.
        if (hideCount && countDouble > 2) {
            vReplyCount.setVisibilityAnimated()
            binding.tvReplyCount.setFormattedText(R.string.aricle_replay_expand, CommentUiHelper.formatCount(countDouble, null))
        } else {
            vReplyCount.gone(true)
        }
        binding.vSplitBottom.setVisibilityAnimated(hideCount)
    }


    /**
     * Callbacks for this adapter, its action objects and ReplyExpandListener; each receives the
     * item resolved from the clicked position.
     */
    interface UgcCommentListener {
        fun onReplyItemClick(reply: UgcCommentReply)
        fun onReplyCountClick(reply: UgcCommentReply)
        fun onExpandChanged(reply: UgcCommentReply)
        fun isCurrentUser(id: String?): Boolean
        fun hasPermission(): Boolean
        fun onCommentLongClick(reply: UgcCommentReply)
        fun onReplyActionAt(reply: UgcCommentReply, pos: Int)

        /**
         * 当前用户id
         */
        fun getCurrentUserId(): Long

        fun onUserClick(reply: UgcCommentReply)

        fun onReplyUserClick(reply: UgcCommentReply)

        fun getGameId(): Long

        fun isLoggedIn(): Boolean

        /** A like toggled on a comment or reply row (ReplyLikeAction). */
        fun onReplyLike(reply: UgcCommentReply)
    }
}
