package app.mgs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.ConversationItemBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.R
import com.meta.box.data.model.im.MgsFriendChat
import com.meta.box.util.extension.setVisibilityAnimatedPartial

/**
 * The in-game list of friends to chat with: one row per friend, with the unread count and time of
 * the conversation with that friend when there is one.
 */
class MgsFriendChatAdapter : BaseDifferAdapter<MgsFriendChat, ConversationItemBinding>(DiffCallback) {

    /** The row click; the same listener as [setOnItemClickListener]. */
    var itemClickListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    companion object DiffCallback : DiffUtil.ItemCallback<MgsFriendChat>() {
        override fun areItemsTheSame(oldItem: MgsFriendChat, newItem: MgsFriendChat): Boolean {
            return oldItem.friendInfo.uuid == newItem.friendInfo.uuid
        }

        override fun areContentsTheSame(oldItem: MgsFriendChat, newItem: MgsFriendChat): Boolean {
            return oldItem == newItem
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ConversationItemBinding {
        return ConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<ConversationItemBinding>, item: MgsFriendChat) {
        val binding = holder.binding
        val friend = item.friendInfo
        Glide.with(holder.itemView.context)
            .load(friend.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .circleCrop()
            .into(binding.avatar)
        binding.userNameText.text = if (friend.remark.isNullOrBlank()) friend.name else friend.remark
        val conversation = item.metaConversation
        binding.timeText.text = conversation?.sentTime?.let { TimeFormatter.formatDateSmart(it) }
        val unread = conversation?.unReadMessageCount ?: 0
        binding.unreadText.text = unread.toString()
        binding.unreadText.setVisibilityAnimatedPartial(unread > 0)
    }
}
