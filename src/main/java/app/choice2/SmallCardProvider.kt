/*
 * Binds a small card: it sets the card title and, on every bind, fills a horizontal
 * WrapRecyclerView with a fresh SmallGameListAdapter over the card's games. One transparent
 * divider decoration, built on the first bind, is shared by all the lists this provider binds.
 * Item clicks are reported with the card and the item position rather than the game.
 */
package app.choice2

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.view.WrapRecyclerView
import com.meta.box.util.extension.setDebouncedItemClick
import app.provider.CardBaseAdapter
import java.util.concurrent.atomic.AtomicBoolean

class SmallCardProvider(
    private val glide: RequestManager,
    private val onCardClick: ((view: View, info: ChoiceCardInfo, position: Int) -> Unit)?,
    private val onGameClick: ((info: ChoiceGameInfo, position: Int) -> Unit)?
) : CardBaseAdapter<ChoiceCardInfo>() {

    private val spanCount = 5

    /**
     * Guards the one-time creation of itemDecoration, which must exist before it is removed or
     * added below.
     */
    private val initialized = AtomicBoolean(false)

    private lateinit var itemDecoration: DividerItemDecoration

    override fun getViewType(): Int {
        return spanCount
    }

    override val layoutId: Int get() {
        return R.layout.adapter_choice_card_small
    }

    override fun convert(holder: BaseViewHolder, item: ChoiceCardInfo) {
        holder.getView<TextView>(R.id.tv_card_title).text = item.cardName
        if (!initialized.getAndSet(true)) {
            itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.divider_transparent_8,
                null
            )?.let {
                itemDecoration.setDrawable(it)
            }
        }
        holder.getView<WrapRecyclerView>(R.id.rv_choice_item_list).run {
            setHasFixedSize(true)
            val manager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            // Lets the nested horizontal list prefetch four items when the outer list prefetches
            // this row.
            manager.initialPrefetchItemCount = 4
            layoutManager = manager
            // Removing first keeps a recycled list from collecting the same decoration twice
            // across rebinds.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            SmallGameListAdapter(
                glide,
                item.gameList
            ).apply {
                setDebouncedItemClick { _, view, position ->
                    onCardClick?.invoke(view, item, position)
                }
                onItemAttached = onGameClick
            }.let {
                adapter = it
            }
        }
    }
}
