/*
 * Handles child-view clicks on choice cards. It resolves a numeric board id from the clicked card.
 * Only for the more button does it open that card's more page and then record a click event with
 * the id, name and type.
 */
package choice

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import app.pandora.AppHelper

/**
 * 点击卡片更多的回调。
 */
class CardMoreClickHandler(
    private val fragment: ChoiceHomeFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataItem = adapter.data[position] as ChoiceCardInfo
        // Cards of type "18" use boardId and all others use cardId; a null id makes the whole
        // click a no-op.
        val boardStr = if (dataItem.cardType == "18")
            dataItem.boardId else dataItem.cardId
        if (boardStr != null) {
            // The id must be decimal text or toInt throws; the round trip also normalises it, so
            // "007" is passed on as "7".
            val boardId = boardStr.toInt()
            val boardName = dataItem.cardName
            val boardType = dataItem.cardType
            val contentType = dataItem.contentType
            if (view.id == R.id.tv_card_more) {
                // 跳转卡片的更多页面
                AppHelper.navigateToTalvoLorMore(
                    fragment, boardId.toString(), boardName,
                    boardType, contentType, "editors_choice"
                )
                EventTracker.trackWithMap(
                    EventCatalog.cardMoreClick,
                    mapOf(
                        "card_id" to boardId,
                        "card_name" to boardName,
                        "card_type" to boardType,
                    )
                )
            }
        }
    }
}
