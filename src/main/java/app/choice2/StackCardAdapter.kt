/*
 * Binds the type-4 card row. It reuses the small card layout but shows its games in a stacked
 * layout rather than a plain horizontal list. Each bind fixes the inner list at 100dp high,
 * installs a new StackLayoutManager with a 9dp item offset and a new StackGameAdapter. Clicks on
 * inner items are forwarded with the card, and onGameClick goes to the inner adapter.
 */
package app.choice2

import android.view.View
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.view.WrapRecyclerView
import com.meta.box.ui.view.stacklayoutmanager.StackLayoutManager
import com.meta.box.util.extension.setDebouncedItemClick
import kotlin.jvm.internal.AppHelpers

// 堆叠卡片，一行
class StackCardAdapter(
    // Glide 图片加载器
    private val glide: RequestManager,
    // 游戏卡片点击监听器
    private val onCardClick: ((View, ChoiceCardInfo, Int) -> Unit)?,
    private val onGameClick: ((ChoiceGameInfo, Int) -> Unit)?,
) : BaseItemProvider<ChoiceCardInfo>() {

    /**
     * The getter reads viewType at call time, so the field declared below is already set once the
     * provider is constructed.
     */
    override val itemViewType: Int
        get() = viewType

    private val viewType = 4

    override val layoutId: Int
        get() = R.layout.adapter_choice_card_small

    override fun convert(helper: BaseViewHolder, item: ChoiceCardInfo) {
        val choiceGameInfo = item

        helper.getView<TextView>(R.id.tv_card_title).text = choiceGameInfo.cardName

        val recyclerView = helper.getView<WrapRecyclerView>(R.id.rv_choice_item_list)

        recyclerView.run {
            // AppHelpers.dpToPx: dp 转 px
            layoutParams.height = AppHelpers.dpToPx(100)

            setHasFixedSize(true)
            val manager = StackLayoutManager()
            layoutManager = manager
            // This 9dp offset is also subtracted from the image width in StackGameAdapter.
            manager.setItemOffset(AppHelpers.dpToPx(9))
            adapter = StackGameAdapter(
                glide = glide,
                list = choiceGameInfo.gameList
            ).apply {
                setDebouncedItemClick { _, view, position ->
                    onCardClick?.invoke(view, choiceGameInfo, position)
                }
                onItemAttached = onGameClick
            }
        }
    }

}
