/*
 * Binds FamilyMatchUser rows into item_match_hall_detail views: a cropped body image, a circular
 * portrait, the nickname, friend markers and an apply button driven by the user's status. The diff
 * callback matches rows by uuid. When matchStatus changes, it emits a "payload_applied" payload,
 * so the payload convert refreshes only the apply button instead of reloading both images.
 */
package app.syritor.detail

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.account.AccountLogUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.FriendPopBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.util.extension.setVisibilityAll
import util.glide.TransparentBoundCrop

class FamilyMatchUserAdapter(private val requestManager: RequestManager) : BaseDifferAdapter<FamilyMatchUser, FriendPopBinding>(DIFF_CALLBACK) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): FriendPopBinding {
        // The returned object inflates the row layout without attaching it to parent;
        // FriendPopBinding then wraps that view.
        val from = AccountLogUtil.inflate(parent, "parent")
        return FriendPopBinding.bind(from.inflate(R.layout.item_match_hall_detail, parent, false))
    }

    /**
     * The label checks isFamily before isApplied, so a user who is both shows already_family;
     * vDisable is visible exactly when canApplied is false, which is also when the text is
     * disabled.
     */
    fun updateApplyButton(binding: FriendPopBinding, item: FamilyMatchUser) {
        val canApplied = item.canApplied()
        binding.applyText.isEnabled = canApplied
        binding.vDisable.isVisible = if (item.canApplied()) false else true
        binding.applyText.text = if (item.isFamily()) context.getString(R.string.already_family) else {
            if (item.isApplied()) context.getString(R.string.already_apply) else context.getString(R.string.apply_to_be_family)
        }
    }

    override fun convert(holder: ViewBindingHolder<FriendPopBinding>, item: FamilyMatchUser) {
        val binding = holder.binding
        val familyMatchUser = item
        val transform = requestManager.load(familyMatchUser.bodyImage)
        val transparentBoundCrop = TransparentBoundCrop(5)
        transform.transform(transparentBoundCrop).fitCenter().into(binding.avatarImage)
        requestManager.load(familyMatchUser.portrait).circleCrop().into(binding.portraitImage)
        binding.nameText.text = familyMatchUser.nickname
        // The dot and the "my friend" label show only for friends, while ivAddFriend shows only
        // for non-friends, so the two never appear together.
        setVisibilityAll(arrayOf<View>(binding.vDot, binding.tvMyFriend), familyMatchUser.isMyFriend())
        binding.ivAddFriend.isVisible = if (familyMatchUser.isMyFriend()) false else true
        updateApplyButton(binding, familyMatchUser)
    }

    override fun convert(holder: ViewBindingHolder<FriendPopBinding>, item: FamilyMatchUser, payloads: List<Any>) {
        val binding = holder.binding
        val familyMatchUser = item
        // Only the first payload is read; it is the list built by getChangePayload, e.g.
        // ["payload_applied"] after a matchStatus change.
        val firstPayload = payloads[0]
        if (firstPayload is List<*> && firstPayload.isNotEmpty()) {
            for (payload in firstPayload) {
                if (payload == "payload_applied") {
                    updateApplyButton(binding, familyMatchUser)
                }
            }
        }
    }

    class FamilyMatchUserDiffCallback : DiffUtil.ItemCallback<FamilyMatchUser>() {
        override fun areContentsTheSame(oldItem: FamilyMatchUser, newItem: FamilyMatchUser): Boolean {
            // This uses FamilyMatchUser equality, so any differing field marks the row as changed,
            // not just matchStatus.
            return oldItem == newItem
        }
        override fun areItemsTheSame(oldItem: FamilyMatchUser, newItem: FamilyMatchUser): Boolean {
            return oldItem.uuid == newItem.uuid
        }
        /**
         * An unchanged matchStatus yields null, so the row gets a full bind.
         */
        override fun getChangePayload(oldItem: FamilyMatchUser, newItem: FamilyMatchUser): Any? {
            val paylaodList = mutableListOf<Any>()
            if (oldItem.matchStatus != newItem.matchStatus) {
                paylaodList.add("payload_applied")
            }
            return paylaodList.ifEmpty { null }
        }
    }

    companion object {
        /**
         * The callback holds no fields, so this one instance serves every adapter.
         */
        val DIFF_CALLBACK = FamilyMatchUserDiffCallback()
    }
}
