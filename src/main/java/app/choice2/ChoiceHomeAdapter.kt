package app.choice2

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseProviderMultiDiffAdapter
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo

/**
 * The choice page's card list: one provider per card type; a card's type is its cardType number.
 */
class ChoiceHomeAdapter(
    lifecycle: Lifecycle,
    glide: RequestManager,
    onGameShow: ((ChoiceGameInfo, Int) -> Unit)?,
    onCardClick: ((View, ChoiceCardInfo, Int) -> Unit)?,
) : BaseProviderMultiDiffAdapter<ChoiceCardInfo>(DIFF_CALLBACK), LoadMoreModule {

    var onItemShow: ((ChoiceCardInfo, Int) -> Unit)? = null

    init {
        addItemProvider(BigCardProvider(glide, onCardClick, onGameShow))
        addItemProvider(ChoiceCardAdapter(glide, onCardClick, onGameShow))
        addItemProvider(BannerCardProvider(glide, onCardClick, onGameShow))
        addItemProvider(StackCardAdapter(glide, onCardClick, onGameShow))
        addItemProvider(SmallCardProvider(glide, onCardClick, onGameShow))
        addItemProvider(SmallCardProvider2(glide, onCardClick, onGameShow))
        addItemProvider(SubscribeCardProvider(lifecycle, glide, onGameShow, onCardClick))
    }

    override fun getItemType(data: List<ChoiceCardInfo>, position: Int): Int {
        return data[position].cardType.toInt()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        if (position >= 0 && position < data.size) {
            onItemShow?.invoke(data[position], position)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChoiceCardInfo>() {
            override fun areItemsTheSame(oldItem: ChoiceCardInfo, newItem: ChoiceCardInfo): Boolean {
                return oldItem.cardId == newItem.cardId
            }

            override fun areContentsTheSame(oldItem: ChoiceCardInfo, newItem: ChoiceCardInfo): Boolean {
                return oldItem.cardName == newItem.cardName && oldItem.cardType == newItem.cardType &&
                    oldItem.gameList == newItem.gameList
            }
        }
    }
}
