/*
 * View holder for spacer rows. It ignores the item's data and, on every bind, sets the space
 * view's height to 24 dp converted to pixels.
 */
package app.ui.subscribe

import app.ui.base.BaseBindingAdapter2
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import app.viewbinding.SpaceBinding
import com.meta.box.util.extension.setHeight
import kotlin.jvm.internal.AppHelpers

class SubscribeSpaceBinder(binding: SpaceBinding) : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, SpaceBinding>(binding) {
    override fun bindItem(binding: SpaceBinding, item: SubscribeDetailCardInfo) {
        val vSpace = binding.space
        vSpace.setHeight(AppHelpers.dpToPx(24))
    }
}
