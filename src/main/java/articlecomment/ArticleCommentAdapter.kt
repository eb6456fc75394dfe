package articlecomment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.ReplyItemBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.community.Reply

/**
 * The replies of one comment, in the comment detail sheet; the comment itself is the header.
 * Clicks go to [callbacks].
 */
class ArticleCommentAdapter(
    private val glide: RequestManager,
    val callbacks: ReplyListener,
) : BaseDifferAdapter<Reply, ReplyItemBinding>(DIFF_CALLBACK), LoadMoreModule {

    interface ReplyListener {
        /** Reply to this reply; [position] counts the header. */
        fun onReplyClick(item: Reply, position: Int)

        /** The long-press menu of this reply. */
        fun onReport(item: Reply, position: Int)

        /** The author of this reply. */
        fun onItemClick(item: Reply)

        /** The user this reply answers. */
        fun onRepliedClick(item: Reply)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ReplyItemBinding {
        return ReplyItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_appraise_reply, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<ReplyItemBinding>, item: Reply) {
        val binding = holder.binding
        glide.load(item.userInfo?.portrait ?: item.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .into(binding.ivUserAvatar)
        binding.tvUserName.text = item.userInfo?.nickname ?: item.username
        val repliedName = item.repliedName
        binding.ftvContent.text =
            if (repliedName.isNullOrEmpty()) item.content else "回复@$repliedName：${item.content}"
        binding.tvTimeDesc.text = TimeFormatter.formatTimeAgo(item.replyTime)
        bindItemClick(binding.ivUserAvatar, holder, ReplyClickCallback(this))
        bindItemClick(binding.tvUserName, holder, ReplyClickCallback(this))
        bindItemClick(binding.tvReply2, holder, ReplyActionCallback(this))
        bindItemClick(binding.root, holder, ReplyPositionClickCallback(this))
        binding.root.setOnLongClickListener(CommentHolderLongClickListener(this, holder))
    }

    /** Runs [block] with the reply position of [holder], if it still has one. */
    fun withHolderPosition(holder: ViewBindingHolder<*>, block: (Int) -> Unit) {
        holder.dispatchPosition(block)
    }

    fun performItemClick(holder: ViewBindingHolder<*>, block: (Int) -> Unit) {
        holder.dispatchPosition(block)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Reply>() {
            override fun areItemsTheSame(oldItem: Reply, newItem: Reply): Boolean = oldItem.replyId == newItem.replyId

            override fun areContentsTheSame(oldItem: Reply, newItem: Reply): Boolean = oldItem == newItem
        }
    }
}
