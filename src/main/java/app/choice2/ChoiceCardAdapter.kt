/*
 * Binds the type-2 card row: a title above a horizontally scrolling list of games, where each game
 * is bound by SmallGameAdapter2. One divider decoration is built lazily on the first bind and
 * shared by every row this provider binds. Each bind installs a fresh layout manager and a fresh
 * inner adapter on the row's list. Taps on an inner item are reported through onCardClick together
 * with the whole card, and onGameClick is handed on to the inner adapter.
 */
package app.choice2

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.view.WrapRecyclerView
import com.meta.box.util.extension.setDebouncedItemClick
import java.util.concurrent.atomic.AtomicBoolean

// 横向小卡片适配器
class ChoiceCardAdapter(
    // Glide 图片加载器
    private val glide: RequestManager,
    // 游戏卡片点击监听器
    private val onCardClick: ((View, ChoiceCardInfo, Int) -> Unit)?,
    private val onGameClick: ((ChoiceGameInfo, Int) -> Unit)?,
) : BaseItemProvider<ChoiceCardInfo>() {

    /**
     * Assigned only inside the decorationAttached guard in convert, which runs before any read, so
     * it is initialised whenever it is used.
     */
    private lateinit var itemDecoration: DividerItemDecoration

    private val viewType = 2

    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = R.layout.adapter_choice_card_small

    /**
     * Flips to true on the first convert, so the divider and its drawable are created once per
     * provider instead of once per bind.
     */
    private val decorationAttached = AtomicBoolean(false)

    override fun convert(helper: BaseViewHolder, item: ChoiceCardInfo) {

        val choiceGameInfo = item

        helper.getView<TextView>(R.id.tv_card_title).text = choiceGameInfo.cardName

        if (decorationAttached.getAndSet(true).not()) {
            // 只创建一次 decorator
            itemDecoration = DividerItemDecoration(context, RecyclerView.HORIZONTAL)
            // If the drawable cannot be resolved, the decoration keeps its default divider.
            ResourcesCompat.getDrawable(context.resources, R.drawable.divider_transparent_8, null)
                ?.let(itemDecoration::setDrawable)
        }

        val recyclerView = helper.getView<WrapRecyclerView>(R.id.rv_choice_item_list)

        recyclerView.run {

            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                .apply {
                    // Lets the outer list prefetch the first four inner items when this row is
                    // about to scroll into view.
                    initialPrefetchItemCount = 4
                }

            // addItemDecoration
            removeItemDecoration(itemDecoration)
            // Removing first keeps a recycled row from collecting the same divider twice. Adding
            // an already-attached decoration again would apply its spacing twice.
            addItemDecoration(itemDecoration)

            adapter = SmallGameAdapter2(
                glide = glide,
                list = choiceGameInfo.gameList
            ).apply {
                // The position passed on is the index inside this card's game list, not the card's
                // position in the outer list.
                setDebouncedItemClick { _, view, position ->
                    onCardClick?.invoke(view, choiceGameInfo, position)
                }
                onItemAttached = onGameClick
            }

        }

    }

}
