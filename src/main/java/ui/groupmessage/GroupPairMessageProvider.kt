/*
 * Binds team-up pairing messages into RecyclerView rows. createViewBinding inflates one
 * GroupMessageItemBinding per row, and convert fills it from a BrataVelMessage: the body image
 * through Glide, the nickname, a relation label, and then a status line, agree button and delete
 * icon chosen by askStatus and inviteStatus. askStatus picks the status text and its colour. An
 * inviteStatus of 1 also styles the agree button, while other values use the _send strings. The
 * adapter starts with no data and gets load-more support through the library's LoadMoreModule.
 */
package ui.groupmessage

import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import util.glide.BoundRatioCrop
import util.glide.TransparentBoundCrop
import app.viewbinding.GroupMessageItemBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.editor.family.BrataVelMessage
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrInvisible
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 拼队消息适配器
 */
class GroupPairMessageProvider(val glideRequestManager: RequestManager) : BaseBindingAdapter<BrataVelMessage, GroupMessageItemBinding>(null),
    LoadMoreModule {

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun createViewBinding(parent: ViewGroup, viewType: Int): GroupMessageItemBinding {
        return GroupMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<GroupMessageItemBinding>, item: BrataVelMessage) {
        // Glide applies the two transformations in the order given, so BoundRatioCrop works on the
        // output of TransparentBoundCrop.
        glideRequestManager.load(item.bodyImage)
            .transform(TransparentBoundCrop(10), BoundRatioCrop(verticalRatio = 0.4f))
            .into(holder.binding.imgUser)
        holder.binding.tvUser.text = item.nickname
        // The relation label is shown only when relation is exactly 1.
        holder.binding.tvUserRelation.setVisibilityAnimatedPartial(item.relation == 1)
        // Every branch sets the status text, and all but else also set its colour, so a recycled
        // row does not keep a previous item's status.
        when (item.askStatus) {
            0 -> {
                // Pending request with inviteStatus 1: the button gets the agree string,
                // color_242424 and bg_corner_100_c_fedd20, and the delete icon also gets
                // setVisibilityAnimatedPartial.
                if (item.inviteStatus == 1) {
                    holder.binding.tvMessageStatus.setText(R.string.group_pair_message_ask)
                    holder.binding.tvAgreeChange.setVisibilityAnimatedPartial()
                    holder.binding.tvAgreeChange.setText(R.string.agree)
                    holder.binding.tvAgreeChange.setTextColor(ContextCompat.getColor(context, R.color.color_242424))
                    holder.binding.imgGroupMessageDelete.setVisibilityAnimatedPartial()
                    holder.binding.tvAgreeChange.setBackgroundResource(R.drawable.bg_corner_100_c_fedd20)
                } else {
                    // Other inviteStatus values show only the _send text, and both the button and
                    // the delete icon get setVisibleOrInvisible(true).
                    holder.binding.tvMessageStatus.setText(R.string.group_pair_message_ask_send)
                    holder.binding.tvAgreeChange.setVisibleOrInvisible(true)
                    holder.binding.imgGroupMessageDelete.setVisibleOrInvisible(true)
                }
                holder.binding.tvMessageStatus.setTextColor(ContextCompat.getColor(context, R.color.color_a9a9a9))
            }

            1 -> {
                // Accepted with inviteStatus 1: the button gets friend_has_agree with color_A6A6A
                // and bg_corner_100_c_ebebeb, while the delete icon gets
                // setVisibleOrInvisible(true) instead of the animated call used in case 0.
                if (item.inviteStatus == 1) {
                    holder.binding.tvMessageStatus.setText(R.string.group_pair_message_agree)
                    holder.binding.tvAgreeChange.setVisibilityAnimatedPartial()
                    holder.binding.imgGroupMessageDelete.setVisibleOrInvisible(true)
                    holder.binding.tvAgreeChange.setTextColor(ContextCompat.getColor(context, R.color.color_A6A6A))
                    holder.binding.tvAgreeChange.setText(R.string.friend_has_agree)
                    holder.binding.tvAgreeChange.setBackgroundResource(R.drawable.bg_corner_100_c_ebebeb)
                } else {
                    holder.binding.tvMessageStatus.setText(R.string.group_pair_message_agree_send)
                    holder.binding.tvAgreeChange.setVisibleOrInvisible(true)
                    holder.binding.imgGroupMessageDelete.setVisibleOrInvisible(true)
                }
                holder.binding.tvMessageStatus.setTextColor(ContextCompat.getColor(context, R.color.color_31C83A))
            }

            2 -> {
                // Both views are set before the inviteStatus check so the else branch needs no
                // calls of its own; with inviteStatus 1, the later setVisibilityAnimatedPartial
                // call on the button follows this one.
                holder.binding.tvAgreeChange.setVisibleOrInvisible(true)
                holder.binding.imgGroupMessageDelete.setVisibleOrInvisible(true)
                if (item.inviteStatus == 1) {
                    holder.binding.tvMessageStatus.setText(R.string.group_pair_message_refuse)
                    holder.binding.tvAgreeChange.setTextColor(ContextCompat.getColor(context, R.color.color_A6A6A))
                    // The button shows the same refuse string as the status line.
                    holder.binding.tvAgreeChange.setText(R.string.group_pair_message_refuse)
                    holder.binding.tvAgreeChange.setBackgroundResource(R.drawable.bg_corner_100_c_ebebeb)
                    holder.binding.tvAgreeChange.setVisibilityAnimatedPartial()
                } else {
                    holder.binding.tvMessageStatus.setText(R.string.group_pair_message_refuse_send)
                }
                holder.binding.tvMessageStatus.setTextColor(ContextCompat.getColor(context, R.color.color_ff6459))
            }

            // askStatus 4 ignores inviteStatus and shows the timeout text in color_a9a9a9, the
            // same colour as the pending case.
            4 -> {
                holder.binding.tvAgreeChange.setVisibleOrInvisible(true)
                holder.binding.imgGroupMessageDelete.setVisibleOrInvisible(true)
                holder.binding.tvMessageStatus.setText(R.string.group_pair_message_time_out)
                holder.binding.tvMessageStatus.setTextColor(ContextCompat.getColor(context, R.color.color_a9a9a9))
            }
            else -> {
                // Any other askStatus, including 3, clears the status text and leaves its colour
                // as it was last set on this recycled view.
                holder.binding.tvAgreeChange.setVisibleOrInvisible(true)
                holder.binding.imgGroupMessageDelete.setVisibleOrInvisible(true)
                holder.binding.tvMessageStatus.text = ""
            }
        }


    }
}
