/*
 * Binds each invite candidate in a paged list to a row showing a body image, nickname, an
 * online-status line with a coloured dot, a friend marker and an action button. A full bind fills
 * every view. When DiffUtil sees that only the invited flag changed, it sends a "payload_applied"
 * payload, and the partial bind then refreshes just the button. The button logic sits in one
 * helper, so full and partial binds label and enable it the same way. Rows are matched by
 * targetKey and compared by full equality.
 */
package app.solsanex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.FriendItemBinding2
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.data.model.editor.family.SolsaNexShowInfo
import util.glide.BoundRatioCrop
import util.glide.TransparentBoundCrop
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Glide is passed in rather than created here, so image requests follow the owner's lifecycle;
 * LoadMoreModule adds paging support to the list.
 */
class SolsaNexAdapter(private val glide: RequestManager) :
    BaseDifferAdapter<SolsaNexShowInfo, FriendItemBinding2>(DIFF_CALLBACK), LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): FriendItemBinding2 {
        return FriendItemBinding2.bind(
            LayoutInflater.from(context).inflate(R.layout.adapter_family_invite, parent, false)
        )
    }

    /**
     * Enabled state and alpha depend only on invited, while the label checks isNpc first; an
     * invited NPC therefore shows the NPC label but is disabled and dimmed to 0.6.
     */
    private fun updateButtonState(binding: FriendItemBinding2, item: SolsaNexShowInfo) {
        val actionBtn = binding.handleText
        actionBtn.isEnabled = !item.invited
        actionBtn.alpha = if (item.invited) 0.6f else 1f

        val btnText = when {
            item.isNpc -> {
                val resId = R.string.take_photo_with_npc2
                context.getString(resId)
            }
            item.invited -> {
                com.meta.box.R.string.group_pair_send.let { context.getString(it) }
            }
            else -> {
                val resId = R.string.invite_friend
                context.getString(resId)
            }
        }
        actionBtn.text = btnText
    }

    override fun convert(holder: ViewBindingHolder<FriendItemBinding2>, item: SolsaNexShowInfo) {
        val vb = holder.binding
        // The image is transformed by the transparent-bound crop with size 10 and then the ratio
        // crop with vertical ratio 0.4, in the order passed to transform.
        val iconSize = 10
        val rectShape = BoundRatioCrop(verticalRatio = 0.4f)
        val transparentCrop = TransparentBoundCrop(iconSize)

        glide.load(item.wholeBodyImage)
            .transform(transparentCrop, rectShape)
            .into(vb.userImage)

        vb.userText.text = item.nickName

        val mIsNpc = item.isNpc
        // NPC rows hide the status dot and use a fixed status text and colour instead of the
        // online-status mapping below.
        vb.dot.visibility = if (mIsNpc) View.GONE else View.VISIBLE

        vb.friendStateText.visibility = if (item.showFriend) View.VISIBLE else View.GONE

        if (mIsNpc) {
            vb.statusText.text = context.getString(R.string.npc_no_need_apply)
            vb.statusText.setTextColor(context.resources.getColor(R.color.color_6158E6))
        } else {
            // Local status 1 or 2 counts as online, 3 shows the last-online time and game, and 4
            // is offline; any other value leaves the status text, colour and dot tint as the
            // previous bind set them.
            val localStatus = item.status.toLocalStatus()
            when (localStatus) {
                1, 2 -> {
                    vb.statusText.setTextColor(context.resources.getColor(R.color.color_31C83A))
                    vb.statusText.text = context.getString(R.string.online_status)
                    vb.dot.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_31C83A)
                }
                3 -> {
                    val gameTime = item.status?.playTime
                    // A missing play time falls back to 0 and a missing game name to an empty
                    // string, so the formatted line is still built.
                    val lastGameOnline = gameTime?.gameTime ?: 0L
                    val gameName = gameTime?.gameName ?: ""

                    vb.statusText.setTextColor(context.resources.getColor(R.color.color_a9a9a9))
                    vb.statusText.text = String.format(
                        context.getString(R.string.last_online_formatted),
                        TimeFormatter.formatRelativeTime(lastGameOnline, context),
                        gameName
                    )
                    vb.dot.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_a9a9a9)
                }
                4 -> {
                    vb.statusText.setTextColor(context.resources.getColor(R.color.color_a9a9a9))
                    vb.statusText.text = context.getString(R.string.offline_status)
                    vb.dot.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_a9a9a9)
                }
            }
        }

        // The button is set last, through the same helper the partial bind uses.
        updateButtonState(vb, item)
    }

    /**
     * Only the first payload is examined, and it is acted on only when it is the non-empty list
     * built by getChangePayload; other payload shapes leave the row untouched.
     */
    override fun convert(holder: ViewBindingHolder<FriendItemBinding2>, item: SolsaNexShowInfo, payloads: List<Any>) {
        val vb = holder.binding
        val first = payloads[0]
        if (first is List<*> && first.isNotEmpty()) {
            for (p in first) {
                if (p == "payload_applied") {
                    updateButtonState(vb, item)
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = SolsaNexDiffCallback()
    }

    private class SolsaNexDiffCallback : DiffUtil.ItemCallback<SolsaNexShowInfo>() {
        /**
         * Identity is targetKey, so a changed invited flag on the same key is a content change and
         * reaches getChangePayload rather than a remove and insert.
         */
        override fun areItemsTheSame(oldItem: SolsaNexShowInfo, newItem: SolsaNexShowInfo): Boolean = oldItem.targetKey == newItem.targetKey
        override fun areContentsTheSame(oldItem: SolsaNexShowInfo, newItem: SolsaNexShowInfo): Boolean = oldItem == newItem
        /**
         * Only an invited change adds "payload_applied". That string must match the one checked in
         * convert with payloads, or the button state will not refresh on a partial bind.
         */
        override fun getChangePayload(oldItem: SolsaNexShowInfo, newItem: SolsaNexShowInfo): Any? {
            val list = mutableListOf<String>()
            if (oldItem.invited != newItem.invited) {
                list.add("payload_applied")
            }
            // Returning null when invited is unchanged makes the adapter run a full bind for other
            // content changes.
            return if (list.isEmpty()) null else list
        }
    }
}
