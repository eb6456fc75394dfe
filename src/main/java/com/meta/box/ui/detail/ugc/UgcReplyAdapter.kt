/*
 * Adapter for reply rows of a UGC comment, with load-more support. Rows are bound by
 * CommentUiHelper.bindReplyItem, with a flag saying whether the reply's author is the current
 * user. Click, long-click and expand handlers are attached once per holder in
 * onItemViewHolderCreated. These handlers receive a position and look up the item themselves. User
 * actions go out through ReplyActionListener.
 */
package com.meta.box.ui.detail.ugc

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.UgcCommentItemBinding
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.inflateBinding
import app.ugc.detail.CommentBindingInflaterFunc
import app.ugc.detail.CommentClickHandler
import app.ugc.detail.ItemLongClickListener
import app.ugc.detail.UgcExpandListener
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.gone
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.chad.library.adapter.base.module.LoadMoreModule

class UgcReplyAdapter(
    private val glideRequestManager: RequestManager,
    val listener: ReplyActionListener
) : BaseBindingAdapter<UgcCommentReply, UgcCommentItemBinding>(null), LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): UgcCommentItemBinding {
        return parent.inflateBinding(CommentBindingInflaterFunc)
    }

    override fun convert(
        holder: ViewBindingHolder<UgcCommentItemBinding>,
        item: UgcCommentReply
    ) {
        // The uid is null when the reply has no reply field, and isSelfUid decides that case.
        val self = listener.isSelfUid(item.reply?.uid)

        CommentUiHelper.bindReplyItem(glideRequestManager, self, holder, item)
    }

    override fun onItemViewHolderCreated(holder: ViewBindingHolder<UgcCommentItemBinding>, viewType: Int) {
        val binding = holder.binding
        with(binding) {
            // Limits the like animation to its full 0 to 1 range.
            lavLikeCount.setMinAndMaxProgress(0f, 1f)
            // These views are hidden once when the holder is created, not on each bind.
            groupReplyCount.gone(true)
            tvTop.gone(true)

            // One handler instance is shared by the avatar and username, so both lead to the same
            // onUserClick path.
            val userNameClick = ReplyUserClickHandler(this@UgcReplyAdapter)
            bindItemClick(binding.tvReplyUsername, holder, ReplyItemSelectHandler(this@UgcReplyAdapter))
            bindItemClick(binding.ivAvatar, holder, userNameClick)
            bindItemClick(binding.tvUsername, holder, userNameClick)
            binding.ftvContent.setExpandListener(
                UgcExpandListener(this@UgcReplyAdapter, holder)
            )
            binding.ftvContent.setClickListener(
                CommentClickHandler(this@UgcReplyAdapter, holder)
            )
            binding.ftvContent.setOnLongClickListener(
                ItemLongClickListener(this@UgcReplyAdapter, holder)
            )
            bindItemClick(binding.vLikeCount, holder, ReplyExposureHandler(this@UgcReplyAdapter, holder))
        }
    }

    /**
     * Callbacks used by the adapter and its click handlers; the interface also answers the login,
     * game id and self-uid queries used while binding and logging.
     */
    interface ReplyActionListener {
        fun onUserClick(reply: UgcCommentReply)
        fun onReplyLike(reply: UgcCommentReply)
        fun onReplyMenu(reply: UgcCommentReply, position: Int)
        fun onExpandChanged(reply: UgcCommentReply)
        fun onReplyReport(reply: UgcCommentReply)
        fun onReplyDelete(reply: UgcCommentReply)
        fun isLoggedIn(): Boolean
        fun getGameId(): Long
        fun isSelfUid(uid: String?): Boolean
    }
}
