/*
 * Binds the large choice card, where each row holds a horizontal nested list of the card's games.
 * Every bind builds a fresh BigGameAdapter, and a layout manager made from the card. One divider
 * decoration is created on the first bind and shared by every row. A tap on a game calls
 * cardClickListener with the card and the tapped position. gameClickListener is handed to the
 * nested adapter's onItemAttached hook.
 */
package app.choice2

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.provider.CardBaseAdapter
import com.meta.box.ui.talvolor.choice.adapter.`BigCardItemProvider$convert$2$linearLayoutManager$1` as BigCardLinearLayoutManager
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.view.WrapRecyclerView
import com.meta.box.util.extension.setDebouncedItemClick
import java.util.concurrent.atomic.AtomicBoolean

class BigCardProvider(
    private val glide: RequestManager,
    private val cardClickListener: ((View, ChoiceCardInfo, Int) -> Unit)?,
    private val gameClickListener: ((ChoiceGameInfo, Int) -> Unit)?,
): CardBaseAdapter<ChoiceCardInfo>() {

    /**
     * Set inside convert on the first bind, so it is read only after that bind has created it.
     */
    private lateinit var itemDecoration: DividerItemDecoration
    private val decorationAdded: AtomicBoolean = AtomicBoolean(false)

    override fun getViewType(): Int = ViewType

    override val layoutId: Int get() = R.layout.adapter_choice_card_big

    override fun convert(helper: BaseViewHolder, item: ChoiceCardInfo) {
        item.let { card ->
            if (!decorationAdded.getAndSet(true)) {
                itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                val divider = ResourcesCompat.getDrawable(context.resources,
                    R.drawable.divider_transparent_8, null)
                // If the drawable can't be loaded, the decoration keeps DividerItemDecoration's
                // own default divider.
                divider?.let { itemDecoration.setDrawable(it) }
            }

            val recyclerView: WrapRecyclerView? = helper.getView(R.id.rv_choice_item_list)
            recyclerView?.run {
                setHasFixedSize(true)
                layoutManager = BigCardLinearLayoutManager(card, context)
                // Removing first keeps a recycled row from holding the shared decoration twice,
                // which would double the gap between games.
                removeItemDecoration(itemDecoration)
                addItemDecoration(itemDecoration)
                adapter = BigGameAdapter(glide, card.gameList).apply {
                    setDebouncedItemClick({ _, view, position ->
                        cardClickListener?.invoke(view, card, position)
                    })
                    onItemAttached = gameClickListener
                }
            }
        }
    }

    companion object {
        /**
         * Value 1, which differs from the view types of the other card providers (6 and 18).
         */
        private const val ViewType = 0b1
    }
}
