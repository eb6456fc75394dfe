/*
 * Binds room members to rows with a circular avatar, a nickname with a gender icon, an add-friend
 * button and a chat button. The add-friend button's enabled state, background, visibility and text
 * all come from the member's relation string. They also depend on whether the member is the
 * signed-in user, whose uuid is read from the injected account interactor.
 */
package app.mgs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.RoomMessageItemBinding
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.Member
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.util.extension.setVisibilityAnimated
import org.koin.core.context.GlobalContext

class MgsRoomMemberAdapter : BaseBindingAdapter<Member, RoomMessageItemBinding>(null) {

    /**
     * Each icon is fetched once, on first use, and reused for every row.
     */
    private val maleIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.icon_male)
    }

    private val femaleIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.icon_female)
    }

    /**
     * Both interactors are resolved lazily from the global Koin container on first access, so Koin
     * must be started before the first row binds.
     */
    private val userInteractor by GlobalContext.get().inject<AccountInteractor>()
    private val friendInteractor by GlobalContext.get().inject<MgsInteractor>()

    override fun createViewBinding(parent: ViewGroup, viewType: Int): RoomMessageItemBinding {
        return RoomMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<RoomMessageItemBinding>, item: Member) {
        val member = item
        val binding = holder.binding
        val itemView = holder.itemView
        Glide.with(itemView.context)
            .load(member.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .transform(CircleCrop())
            .into(binding.ivAvatar)
        binding.tvUserName.text = member.nickname
        binding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            when (member.gender) {
                1 -> maleIcon
                2 -> femaleIcon
                else -> null
            },
            null
        )
        val isSelf = member.uuid == userInteractor.userInfoData.value?.uuid
        // Relation "0" is the only case that enables the button with the filled background.
        // Relation "1" shows it disabled with the outlined background, "2" hides it, and the
        // user's own row always hides it.
        val canInvite = member.relation == "0" && !isSelf
        binding.tvMgsRoomAddFriend.isEnabled = canInvite
        binding.tvMgsRoomAddFriend.background = itemView.context.getDrawable(
            if (canInvite) {
                R.drawable.bg_corner_ff7210_s_16
            } else {
                R.drawable.bg_corner_ff7210_s_16_stroke_1
            }
        )
        binding.tvMgsRoomAddFriend.setVisibilityAnimated(!isSelf && (member.relation == "0"
                || member.relation == "1"))
        // This ignores relation: any member other than the user sees chat whenever
        // isStrangerChatOpen() returns true.
        binding.tvMgsRoomChat.isVisible = !isSelf && friendInteractor.isStrangerChatOpen()
        // Text is set even when the button is hidden. Any other relation value leaves the text the
        // row already had.
        when (member.relation) {
            "0" -> {
                binding.tvMgsRoomAddFriend.text = context.getString(R.string.friend_add)
            }

            "1" -> {
                binding.tvMgsRoomAddFriend.text = context.getString(R.string.meta_mgs_apply)
            }

            "2" -> {
                binding.tvMgsRoomAddFriend.text = context.getString(R.string.friend_tab_friend)
            }
        }
    }
}
