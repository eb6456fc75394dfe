/*
 * Renders a welfare group header as its title followed by the group count in parentheses.
 */
package welfare

import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo

import app.ui.base.BaseBindingAdapter2

import app.viewbinding.TitleBinding

class WelfareGroupTitleDelegate(binding: TitleBinding) :
    BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, TitleBinding>(binding) {

    override fun bindItem(binding: TitleBinding, item: SubscribeDetailCardInfo) {
        // For example, a title "Coupons" with welfareCountGroup 3 renders as "Coupons (3)".
        val welfareString = buildString {
            append(item.welfareGroupTitle)
            append(" (${item.welfareCountGroup})")
        }
        binding.tvTitle.text = welfareString
    }
}
