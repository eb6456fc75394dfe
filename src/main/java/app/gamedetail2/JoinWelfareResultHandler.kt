/*
 * Reacts to the result of joining a welfare activity, tracking every result first. A result with
 * both join info and an activity id updates the welfare layout and stops there. A not-real-name
 * result builds tracking params, logs a show event and opens a confirm dialog whose right button
 * gets those params. Any other result only toasts its message.
 */
package app.gamedetail2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.model.welfare.WelfareJoinResult
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.filterNonNullValues
import app.gamedetail.inout.TypeEventSender

class JoinWelfareResultHandler(
    private val fragment: GameDetailFragment,
) : (WelfareJoinResult) -> Unit {

    override fun invoke(result: WelfareJoinResult) {
        MainJumpHelper.trackWelfareJoin(result, fragment.viewModel.resIdBean.categoryID)
        val actId = result.welfareInfo?.activityId
        // Both the join info and the activity id are needed; if either is missing, the code falls
        // through to the real-name or toast branch.
        if (result.welfareJoinInfo != null && actId != null) {
            fragment.binding.welfareLayout.updateJoinInfo(actId, result.welfareJoinInfo)
            result.welfareInfo?.let { fragment.gameWelfareDelegate.afterGotWelfare(it) }
            return
        }
        if (result.isNotRealName()) {
            val message = result.message ?: ""
            val bean = fragment.viewModel.resIdBean
            val params = mutableMapOf<String, Any>(
                "gameid" to fragment.args.gId
            ).apply {
                put("show_categoryid", bean.categoryID)
                // Extras are added after gameid and show_categoryid, so an extras key with either
                // name replaces that value.
                @Suppress("UNCHECKED_CAST")
                putAll(filterNonNullValues(bean.extras) as Map<String, Any>)
            }
            result.welfareInfo?.let {
                params["activity_id"] = it.activityId
                params["goods_type"] = it.actType
                // Only the first award fills coupon_id or prop_id, chosen by the activity type; a
                // missing goods id becomes an empty string.
                it.awardList?.getOrNull(0)?.let { gift ->
                    if (it.isCouponType()) {
                        params["coupon_id"] = gift.goodsId ?: ""
                    } else if (it.isCdKeyType()) {
                        params["prop_id"] = gift.goodsId ?: ""
                    }
                }
            }
            EventTracker.trackWithMap(EventCatalog.REAL_NAME_SHOW,params)
            SimpleDialogFragment.Builder(null).apply {
                setTitle(fragment.getString(R.string.go_real_name))
                setContent(message)
                rightCallback = ArgsLaunchAction(fragment, params)
                setResultCallback(TypeEventSender)
            }.showInActivity(fragment.requireActivity(), "simpleRealNameConfirm")
        } else {
            // A null message shows nothing.
            result.message?.let(ToastUtil2::showToastIfNotEmpty)
        }
    }
}
