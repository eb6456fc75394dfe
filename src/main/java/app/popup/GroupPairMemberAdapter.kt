/*
 * Binds each Member into the small group-pair user row, choosing one of three looks by memberType.
 * "uuid" members show a cropped body image and an add button, which is dimmed and disabled when
 * relation is 1 and hidden on the signed-in user's own row. "system_role" members show the same
 * cropped body image, and any other type shows its avatar in the head image; both get the copy
 * button. Every branch resets the views it touches, because rows are recycled.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TryDressUserBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.editor.family.Member
import com.meta.box.function.metaverse.KoinHolder.injectLazy
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import util.glide.BoundRatioCrop
import util.glide.TransparentBoundCrop

class GroupPairMemberAdapter(
    private val glide: RequestManager
) : BaseBindingAdapter<Member, ViewBinding>(null) {

    /**
     * Resolved lazily, so the lookup first happens when a "uuid" member is bound.
     */
    private val accountInteractor: AccountInteractor by injectLazy(AccountInteractor::class.java)

    /**
     * viewType is ignored, so every row inflates the same layout.
     */
    override protected fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val binding = TryDressUserBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.item_group_pair_user_small, parent, false)
        )
        return binding
    }

    override protected fun convert(holder: ViewBindingHolder<ViewBinding>, item: Member) {
        val viewHolder = holder as ViewBindingHolder<*>
        val member = item as Member
        val binding = viewHolder.binding as TryDressUserBinding
        // The head image is hidden first on every bind, and only the avatar branch shows it again.
        binding.userHeadImage.gone(true)
        if (member.memberType == "uuid") {
            // TransparentBoundCrop(10) is applied before BoundRatioCrop, in the order listed.
            glide.load(member.bodyImage)
                .transform(
                    TransparentBoundCrop(10),
                    BoundRatioCrop(verticalRatio = 0.4f)
                )
                .into(binding.userImage)
            binding.memberBackground.setBackground(
                context.getDrawable(R.drawable.bg_group_pair_user)
            )
            binding.tryDressText.gone(true)
            binding.agreeChangeText.setText(R.string.friend_tab_friend)
            // Both states are set explicitly, so a recycled row never keeps the dimmed, disabled
            // state of an earlier member.
            if (member.relation == 1) {
                binding.agreeChangeLayout.setAlpha(0.5f)
                binding.agreeChangeLayout.setEnabled(false)
            } else {
                binding.agreeChangeLayout.setAlpha(1.0f)
                binding.agreeChangeLayout.setEnabled(true)
            }
            // Hidden for the signed-in user's own entry
            val userInfo: MetaUserInfo? = accountInteractor.userInfoData.value
            // The comparison is case-sensitive. With no user info the uuid is null, which differs
            // from any non-null memberKey, so the button stays visible.
            val isVisible = !(userInfo?.uuid).equals(
                member.memberKey,
                false
            )
            binding.agreeChangeLayout.setVisibilityAnimatedPartial(isVisible)
            binding.agreeChangeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_group_member_add,
                0,
                0,
                0
            )
            binding.userNameText.setText(member.memberName)
        } else {
            if (member.memberType == "system_role") {
                glide.load(member.bodyImage)
                    .transform(
                        TransparentBoundCrop(10),
                        BoundRatioCrop(verticalRatio = 0.4f)
                    )
                    .into(binding.userImage)
            } else {
                // A recycled row may still hold a body image, so that request is cleared. The
                // avatar is loaded through Glide.with(context), not the injected manager.
                glide.clear(binding.userImage)
                Glide.with(context)
                    .load(member.avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .into(binding.userHeadImage)
                binding.userHeadImage.setVisibilityAnimatedPartial()
            }
            binding.memberBackground.setBackground(
                context.getDrawable(R.drawable.bg_group_pair_baby_user)
            )
            binding.tryDressText.setVisibilityAnimatedPartial()
            binding.agreeChangeText.setText(R.string.group_pair_copy)
            // Removes the add icon that the "uuid" branch sets.
            binding.agreeChangeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            // Restores the full alpha and enabled state a "uuid" row with relation 1 may have
            // left.
            binding.agreeChangeLayout.setAlpha(1.0f)
            binding.agreeChangeLayout.setEnabled(true)
            binding.agreeChangeLayout.setVisibilityAnimatedPartial()
            binding.userNameText.setText(member.memberName)
        }
    }
}
