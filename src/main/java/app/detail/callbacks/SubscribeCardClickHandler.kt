/*
 * Routes item taps in the subscribe detail card list by view type. Type 9 opens the card's post
 * detail after sending a post-click event. Types 12 and 13 open the card's welfare detail. Any
 * other type does nothing.
 */
package app.detail.callbacks

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.ui.detail.subscribe.GameSubscribeDetailLayout

class SubscribeCardClickHandler(
    private val layout: GameSubscribeDetailLayout
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter must hold SubscribeDetailCardInfo items; a nullable cast still throws on any
        // other type.
        val item = adapter.getItem(position) as SubscribeDetailCardInfo?
        val itemViewType = adapter.getItemViewType(position)
        // For example, view type 12 with a non-null welfareInfo reaches showWelfareDetail, and
        // view type 3 falls through both branches with no effect.
        if (itemViewType != 9) {
            if ((itemViewType == 12 || itemViewType == 13) && item != null) {
                val welfareInfo = item.welfareInfo
                if (welfareInfo != null) {
                    layout.actionCallback?.showWelfareDetail(welfareInfo, position)
                }
            }
        } else {
            // The item must be present for view type 9; a null item throws here instead of being
            // skipped.
            val postDetail = item!!.postDetail
            if (postDetail != null) {
                // Falls back to -1 when the layout has no detail result or no app entity.
                val gameId = layout.detailResult?.metaAppInfoEntity?.id ?: -1L
                val resId = postDetail.resId
                val parameters = hashMapOf<String, Any>("gameid" to gameId, "type" to 2)
                if (resId != null) {
                    // The resid key is added only when present, so a post without one is sent with
                    // just gameid and type 2.
                    parameters["resid"] = resId
                }
                val event = EventCatalog.appointmentDetailPostClick
                EventTracker.trackWithMap(event, parameters)
                layout.actionCallback?.goArticleDetail(postDetail)
            }
        }
    }
}
