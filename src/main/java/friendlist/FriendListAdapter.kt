/*
 * Binds friend entries into list rows: DiffCallback decides which rows the differ rebinds,
 * createViewBinding inflates a row, and convert fills it with the display name, avatar, divider
 * and a status line. The display name prefers a non-blank remark over the name. The status line's
 * text and color are chosen by the local status code derived from the friend's status.
 */
package friendlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.AdapterFriendListBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class FriendListAdapter(private val requestManager: RequestManager) :
    BaseDifferAdapter<FriendInfo, AdapterFriendListBinding>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = DiffCallback()
    }

    /**
     * Rows are matched by uuid. A matched row is rebound only if uuid, name, remark, avatar or
     * status differs, so a change to any other FriendInfo field leaves the row as it was drawn.
     */
    class DiffCallback : DiffUtil.ItemCallback<FriendInfo>() {
        override fun areItemsTheSame(oldItem: FriendInfo, newItem: FriendInfo): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: FriendInfo, newItem: FriendInfo): Boolean {
            return oldItem.uuid == newItem.uuid
                    && oldItem.name == newItem.name
                    && oldItem.remark == newItem.remark
                    && oldItem.avatar == newItem.avatar
                    && oldItem.status == newItem.status
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): AdapterFriendListBinding {
        // Passing false makes inflate return the row view itself rather than the parent, which is
        // what bind expects.
        return AdapterFriendListBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.adapter_friend_list,
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: ViewBindingHolder<AdapterFriendListBinding>,
        item: FriendInfo
    ) {
        val binding = holder.binding
        // Reference equality (===) with the entry at index getDefItemCount() - 1 hides the divider on that row
        // only.
        val isLastItem = getItem(getDefItemCount() - 1) === item
        binding.divider.setVisibilityAnimatedPartial(!isLastItem)
        val remark = item.remark
        // A null or whitespace-only remark falls back to the name. For example, remark "  " with
        // name "A" shows "A".
        val showname = if (remark == null || remark.isBlank()) {
            item.name
        } else {
            item.remark
        }
        binding.nameText.text = showname
        // The avatar is loaded through the injected RequestManager, so the request follows
        // whatever lifecycle that manager was created for.
        requestManager.load(item.avatar)
            .into(binding.avatar)

        // The status line is shown only when status is non-null. A null status is still passed to
        // toLocalStatus below.
        binding.activeStatusText.setVisibilityAnimatedPartial(item.status != null)
        val localStatus = item.status.toLocalStatus()


        // local status codes: 1 playing, 2 online, 3 last seen playing, 4 offline
        when (localStatus) {
            // Codes other than 1 to 4 match no branch, so this method sets neither the text nor
            // the color for them.
            1 -> {
                binding.activeStatusText.setTextColor(context.resources.getColor(R.color.color_ff8624));
                val text = String.format(
                    context.getString(R.string.playing_formatted),
                    item.status?.gameStatus?.gameName
                )

                binding.activeStatusText.text = text;
            }

            2 -> {
                binding.activeStatusText.setTextColor(context.resources.getColor(R.color.color_ff8624));
                binding.activeStatusText.text =
                    context.getString(R.string.online_status)
            }

            4 -> {
                binding.activeStatusText.setTextColor(context.resources.getColor(R.color.color_b9babb));
                binding.activeStatusText.text =
                    context.getString(R.string.offline_status)
            }

            3 -> {
                binding.activeStatusText.setTextColor(context.resources.getColor(R.color.color_b9babb));
                // If there is no play time, the time falls back to 0 and the game name to an empty
                // string, so both placeholders of the last-seen template are still filled.
                val playTime = item.status?.playTime
                val text =
                    String.format(
                        context.getString(R.string.last_online_formatted),
                        TimeFormatter.formatRelativeTime(playTime?.gameTime ?: 0L, context),
                        playTime?.gameName ?: ""
                    )
                binding.activeStatusText.text = text;

            }

        }
    }
}
