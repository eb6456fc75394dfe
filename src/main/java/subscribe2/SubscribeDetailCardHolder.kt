/*
 * Binds a subscription detail card row. It shows the rank with a # prefix and a formatted
 * subscription count, and routes clicks on the rank text and the title to the onDetailClick
 * callback.
 */
package subscribe2

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter2
import app.viewbinding.SubscribeRankBinding
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.semaphore.CommentUiHelper

class SubscribeDetailCardHolder(binding: SubscribeRankBinding, private val onDetailClick: () -> Unit) :
    BaseBindingAdapter2.BindingViewHolder<Any?, ViewBinding>(binding) {
    override fun bindItem(binding: ViewBinding, item: Any?) {
        // Both casts throw if the adapter passes another binding or item type to this holder.
        binding as SubscribeRankBinding
        item as SubscribeDetailCardInfo
        binding.subscribeRankText.apply {
            text = "#${item.subscriptionRanking}"
        }
        val num = CommentUiHelper.formatCount(item.subscriptionVolume, null)
        binding.subscribeAmountText.apply {
            text = "$num"
        }
        binding.subscribeRankText.setClickListener { onDetailClick() }
        binding.tvSubscribeRankTitle.setClickListener { onDetailClick() }
    }
}
