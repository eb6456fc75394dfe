/*
 * View holder for the look-circle card: binding only sets a click listener on lookCircle that
 * invokes the onLookClick callback passed at construction, and the item's data is never read.
 */
package dl

import app.ui.base.BaseBindingAdapter2
import app.viewbinding.LookCircleBinding
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.util.extension.setClickListener

class SubscribeLookCircleAdapter(
    binding: LookCircleBinding,
    val onLookClick: () -> Unit
) : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, LookCircleBinding>(binding) {

    override fun bindItem(binding: LookCircleBinding, item: SubscribeDetailCardInfo) {
        binding.lookCircle.setClickListener {
            onLookClick.invoke()
        }
    }
}
