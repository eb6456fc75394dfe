/*
 * Binds the subscribe card: a title and a horizontal list of games that remembers its scroll
 * position per card. The card sits in the list's tag, where the shared SelectedPositionSaver
 * writes the first visible position and offset when scrolling stops. Each bind reads these back
 * before drawing. Taps on an item and on its subscribe button both reach cardClickListener with
 * the card and the position.
 */
package app.choice2

import android.view.View
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.provider.CardBaseAdapter
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.view.WrapRecyclerView
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick

class SubscribeCardProvider(
    private val lifecycle: Lifecycle,
    private val glide: RequestManager,
    private val gameClickListener: ((ChoiceGameInfo, Int) -> Unit)?,
    private val cardClickListener: ((View, ChoiceCardInfo, Int) -> Unit)?,
): CardBaseAdapter<ChoiceCardInfo>() {

    /**
     * One listener serves every row, and it finds the card to update through each list's tag
     * rather than holding state of its own.
     */
    private val scrollListener = SelectedPositionSaver()

    override fun getViewType(): Int = ViewType

    override val layoutId: Int get() = R.layout.adapter_choice_card_subscribe

    override fun convert(helper: BaseViewHolder, item: ChoiceCardInfo) {
        item.let { card ->
            helper.getView<TextView>(R.id.tv_card_title).text = card.cardName
            val recyclerView: WrapRecyclerView? = helper.getView(R.id.rv_choice_item_list)
            recyclerView?.run {
                // Set on every bind so a recycled list writes scroll state into the card it now
                // shows, not the previous one.
                tag = card
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                ChoiceSubscribeAdapter(glide).apply {
                    // Registers the subscribe button so its taps arrive as child clicks, handled
                    // below.
                    addChildClickViewIds(R.id.tv_game_subscribe)
                    setDebouncedItemClick({ _, view, position ->
                        cardClickListener?.invoke(view, card, position)
                    })
                    setDebouncedItemChildClick({ _, view, position ->
                        cardClickListener?.invoke(view, card, position)
                    })
                    onItemAttached = gameClickListener
                    addOnScrollListener(scrollListener)
                }.also {
                    // Data is submitted and the adapter attached before the restore, so the saved
                    // position exists when the scroll runs.
                    it.submitWithLifecycle(lifecycle, card.gameList)
                    adapter = it
                    // Waiting for pre-draw applies the saved position and left offset before the
                    // first frame, so the list appears where the user left it.
                    doOnPreDraw {
                        val lm = layoutManager as LinearLayoutManager
                        lm.scrollToPositionWithOffset(card.mSelectedPosition, card.mOffset)
                    }
                }
            }
        }
    }
    companion object {
        /**
         * Value 18, distinct from the other card providers' view types.
         */
        private const val ViewType = 0b10010
    }
}
