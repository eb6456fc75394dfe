/*
 * Binds family-group members into rows that show an avatar, a name and an action button whose look
 * depends on the member type. Rows whose memberType is "uuid" get the add icon and a button state
 * chosen from relation and from whether the member is the signed-in account; every other row gets
 * the copy icon.
 */
package editor.group.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.AgreeChangeBinding as VhAgreeBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.editor.family.Member
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setVisibleOrInvisible
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class GroupMemberAdapter : BaseBindingAdapter<Member, VhAgreeBinding>(null) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): VhAgreeBinding {
        return VhAgreeBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_group_photo_detail,parent,false))
    }

    /**
     * Resolved through Koin on first access, which is the first bind of a "uuid" member; it
     * supplies the current account's uuid for comparison.
     */
    private val interactor by KoinHolder.injectLazy(AccountInteractor::class.java)

    override fun convert(holder: ViewBindingHolder<VhAgreeBinding>, item: Member) {
        // Glide shows the default avatar drawable while the member's avatar loads.
        Glide.with(context).load(item.avatar).placeholder(R.drawable.icon_default_avatar).into(holder.binding
            .imgMother)
        // Exact, case-sensitive string match; any other value, including null, takes the copy-icon
        // branch.
        if (item.memberType == "uuid") {
                if (item.relation == 1) { //同意
                    holder.binding.rlAgreeChange.setVisibleOrInvisible(true)
                } else {//不同意
                    holder.binding.rlAgreeChange.alpha=1F
                    holder.binding.rlAgreeChange.isEnabled=true//按钮生效
                    holder.binding.rlAgreeChange.setVisibilityAnimatedPartial()
                }
                // Runs after the relation branch, so a row for the signed-in user always ends with
                // setVisibleOrInvisible(true), whatever its relation. Kotlin's equals on a
                // nullable receiver means that when no user info is loaded, this is true only if
                // memberKey is also null.
                if (interactor.userInfoData.value?.uuid.equals(item.memberKey)){
                    holder.binding.rlAgreeChange.setVisibleOrInvisible(true)
                }
            holder.binding.tvUser.text =item.memberName
                holder.binding.imgAgreeChange.setImageResource(R.drawable.icon_group_member_add)
        } else {
            // Non-uuid rows ignore relation and the account check; alpha is set back to 1 because
            // holders are reused from rows bound earlier.
            holder.binding.imgAgreeChange.setImageResource(R.drawable.icon_family_copy)
            holder.binding.rlAgreeChange.alpha=1F
            holder.binding.tvUser.text =item.memberName
            holder.binding.rlAgreeChange.setVisibilityAnimatedPartial()
        }
    }
}
