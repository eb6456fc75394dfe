/*
 * Handles a welfare join result in three cases: a joined result updates the adapter and the
 * welfare delegate, a missing real name logs an event and shows a confirm dialog, and anything
 * else toasts the message.
 */
package app.gamedetail.inout

import com.meta.box.R
import com.meta.box.data.model.welfare.WelfareJoinResult
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.filterNonNullValues
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2

class WelfareJoinHandler(private val fragment: GameDetailInOutFragment) :
    (WelfareJoinResult) -> Unit {
    override fun invoke(event: WelfareJoinResult) {
        // Every result is tracked first with the category id, whichever branch follows.
        com.google.gson.internal.MainJumpHelper.trackWelfareJoin(event, fragment.args.resid.categoryID)
        if (event.welfareJoinInfo != null) {
            fragment.adapter.updateWelfareJoinResult(event)
            // A result may hold join info but no welfare info, in which case only the adapter is
            // updated.
            event.welfareInfo?.let {
                fragment.gameWelfareDelegate.afterGotWelfare(it)
            }
        } else if (event.isNotRealName()) {
            val message = event.message.orEmpty()
            val bean = fragment.currentResIdBean()
            // Later puts overwrite the same keys, so bean extras holding a gameid or
            // show_categoryid key replace the values set before them.
            val params = mapOf<String, Any?>("gameid" to fragment.args.id).toMutableMap().apply {
                put("show_categoryid", bean.categoryID)
                @Suppress("UNCHECKED_CAST")
                putAll(filterNonNullValues(bean.extras) as Map<String, Any>)
                event.welfareInfo?.let {
                    put("activity_id", it.activityId)
                    put("goods_type", it.actType)
                    // Only the first award is read, and only coupon or cd-key types add an id,
                    // defaulting to an empty string.
                    it.awardList?.getOrNull(0)?.let { awardInfoList ->
                        if (it.isCouponType()) {
                            put("coupon_id", awardInfoList.goodsId.orEmpty())
                        } else if (it.isCdKeyType()) {
                            put("prop_id", awardInfoList.goodsId.orEmpty())
                        }
                    }
                }
            }
            EventTracker.trackEvent(EventCatalog.REAL_NAME_DIALOG_SHOW, params)

            SimpleDialogFragment.Builder(null).apply {
                setTitle(fragment.getString(R.string.go_real_name))
                setContent(message)
                @Suppress("UNCHECKED_CAST")
                rightCallback = GameDetailEventSender(fragment, params as Map<String, Any>)
                setResultCallback(TypeEventSender)
            }.also { it.showInActivity(fragment.requireActivity(), "simpleRealNameConfirm") }
        } else {
            event.message?.let { ToastUtil2.showToastIfNotEmpty(it) }
        }
    }
}
