/*
 * View holder for title rows that binds the item's title text and a bottom padding taken from the
 * item.
 */
package app.ui.subscribe

import app.ui.base.BaseBindingAdapter2
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import app.viewbinding.MoreTitleBinding
import com.meta.box.util.extension.setPaddingsPartial
import kotlin.jvm.internal.AppHelpers

class SubscribeTitleBinder(binding: MoreTitleBinding)
    : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, MoreTitleBinding>(binding) {

    override fun bindItem(binding: MoreTitleBinding, item: SubscribeDetailCardInfo) {
        item.title.toString().let {
            binding.title.text = it
        }
        // Only the bottom side is passed. titleMarginBottom is read as dp and converted to pixels,
        // so a value of 8 becomes 8 dp in pixels on the parent layout.
        binding.clParentTitle.setPaddingsPartial(
            bottom = AppHelpers.dpToPx(item.titleMarginBottom)
        )
    }

}
