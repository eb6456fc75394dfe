/*
 * Binds a friend list to rows that each show a circular avatar, a display name, a status line and
 * an invite button. Rows are diffed by friend uuid. A full bind fills every view and finishes by
 * styling the invite button from the clickedInvited flag. A partial bind with the
 * "payload_update_clicked_state" payload reruns only that button step, after the base adapter's
 * own handling.
 */
package app.mgs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.MgsRoomFriendBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.data.model.im.MgsFriendInfo

class MgsFriendAdapter : BaseDifferAdapter<MgsFriendInfo, MgsRoomFriendBinding>(DiffCallback) {

    /**
     * Rows match when their friend uuid is equal. A matched row is redrawn only when one of the
     * compared fields changes, so a change to any other field leaves the shown row as it was.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<MgsFriendInfo>() {
        override fun areContentsTheSame(oldItem: MgsFriendInfo, newItem: MgsFriendInfo): Boolean {
            val oldFriend = oldItem.friendInfo
            val newFriend = newItem.friendInfo
            return oldItem.clickedInvited == newItem.clickedInvited
                    && oldItem.lastInviteTime == newItem.lastInviteTime
                    && oldFriend.uuid == newFriend.uuid
                    && oldFriend.name == newFriend.name
                    && oldFriend.remark == newFriend.remark
                    && oldFriend.avatar == newFriend.avatar
                    && oldFriend.status == newFriend.status

        }

        override fun areItemsTheSame(oldItem: MgsFriendInfo, newItem: MgsFriendInfo): Boolean {
            return oldItem.friendInfo.uuid == newItem.friendInfo.uuid
        }
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): MgsRoomFriendBinding {
        return MgsRoomFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<MgsRoomFriendBinding>, item: MgsFriendInfo) {
        val member = item
        val binding = holder.binding
        Glide.with(holder.itemView.context)
            .load(item.friendInfo.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .transform(CircleCrop())
            .into(binding.ivMgsRoomMyFriendAvatar)
        // A remark that is null, empty or only spaces falls back to the name. For example, a
        // remark of "  " shows the friend's name.
        binding.tvMgsRoomMyFriendName.text =
            if (member.friendInfo.remark.isNullOrBlank()) member.friendInfo.name else member.friendInfo.remark
        val friendStatus = member.friendInfo.status
        // Visibility uses the no-argument mapping, while the text below uses the one-day mapping.
        // Status text that maps to 3 or 4 is therefore visible only while the no-argument mapping
        // still gives 1 or 2.
        val isOnline = friendStatus.toLocalStatus() == 2 ||
                friendStatus.toLocalStatus() == 1
        binding.tvInvite.isVisible = isOnline
        binding.tvMgsRoomMyFriendStatus.isVisible = isOnline
        // 1 = playing, 2 = online, 3 = online with play time, 4 = offline; argument is one day in milliseconds
        when (friendStatus.toLocalStatus(86400000L)) {
            1 -> {
                binding.tvMgsRoomMyFriendStatus.text = String.format(
                    context.getString(R.string.playing_formatted),
                    friendStatus?.gameStatus?.gameName
                )
            }

            2 -> {
                binding.tvMgsRoomMyFriendStatus.text = context.getString(R.string.online_status)
            }

            // A missing play time becomes 0 and a missing game name becomes an empty string, so
            // the formatted text is still built.
            3 -> {
                binding.tvMgsRoomMyFriendStatus.text = String.format(
                    context.getString(R.string.online_formatted),
                    TimeFormatter.formatRelativeTime(
                        friendStatus?.playTime?.gameTime ?: 0L,
                        context
                    ),
                    friendStatus?.playTime?.gameName ?: ""
                )
            }

            4 -> {
                binding.tvMgsRoomMyFriendStatus.text = context.getString(R.string.offline_status)
            }
        }
        // This runs last so the button always matches clickedInvited, even on a recycled row.
        updateInviteButton(member, binding)
    }

    override fun convert(
        holder: ViewBindingHolder<MgsRoomFriendBinding>,
        item: MgsFriendInfo,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Only this exact payload string refreshes the button. Other payloads get just the base
        // handling.
        if (payloads.contains("payload_update_clicked_state")) {
            updateInviteButton(item, holder.binding)
        }
    }

    /**
     * An invited friend gets the already-invited text at half opacity with the button disabled.
     * Anyone else gets the invite text at full opacity with the button enabled.
     */
    fun updateInviteButton(member: MgsFriendInfo, binding: MgsRoomFriendBinding) {
        binding.tvInvite.text = context.getString(
            if (member.clickedInvited) R.string.already_invite_friend else R.string.invite_friend
        )
        binding.tvInvite.alpha = if (member.clickedInvited) 0.5F else 1F
        binding.tvInvite.isEnabled = !member.clickedInvited
    }
}
