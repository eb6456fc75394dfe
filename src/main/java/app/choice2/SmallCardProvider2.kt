/*
 * Binds the small card, which shows a title and a grid of at most four game images. Each bind sets
 * a new grid layout manager and a fresh SmallGameAdapter built from the first four games. One
 * GridSpacingDecoration is reused across all rows. A tap on a game calls cardClickListener with
 * the card and the tapped position.
 */
package app.choice2

import android.view.View
import android.widget.TextView
import app.provider.CardBaseAdapter
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.choice.adapter.NoScrollGridLayoutManager
import com.meta.box.ui.view.WrapRecyclerView
import com.meta.box.util.extension.setDebouncedItemClick

/**
 * 小卡片：最多展示4款游戏
 */
class SmallCardProvider2(
    private val glide: RequestManager,
    private val cardClickListener: ((View, ChoiceCardInfo, Int) -> Unit)?,
    private val gameClickListener: ((ChoiceGameInfo, Int) -> Unit)?,
): CardBaseAdapter<ChoiceCardInfo>() {
    private val spanCount = 6

    private val gameDecoration: GridSpacingDecoration = GridSpacingDecoration()

    /**
     * The span value doubles as the view type, 6, which differs from the other providers' 1 and
     * 18.
     */
    override fun getViewType(): Int = spanCount

    override val layoutId: Int get() = R.layout.adapter_choice_card_small

    override fun convert(helper: BaseViewHolder, item: ChoiceCardInfo) {
        item.let { card ->
            helper.getView<TextView>(R.id.tv_card_title).text = card.cardName
            val recyclerView: WrapRecyclerView? = helper.getView(R.id.rv_choice_item_list)
            recyclerView?.run {
                disallowParentInterceptTouchEvent = false
                setHasFixedSize(true)
                layoutManager = NoScrollGridLayoutManager(context)
                // Removing before adding makes a rebound row hold the shared decoration only once,
                // so gaps don't grow on recycling.
                removeItemDecoration(gameDecoration)
                addItemDecoration(gameDecoration)
                adapter = SmallGameAdapter(glide, card.gameList?.let {
                    // Example: six games become games 0 to 3, while four or fewer pass through
                    // unchanged. A null list reaches the adapter as null.
                    if (it.size > 4) {
                        it.subList(0, 4)
                    } else {
                        it
                    }
                }).apply {
                    setDebouncedItemClick({ _, view, position ->
                        cardClickListener?.invoke(view, card, position)
                    })
                    // The game listener is passed to the nested adapter's onItemAttached hook, not
                    // to a click handler.
                    onItemAttached = gameClickListener
                }
            }
        }
    }
}
