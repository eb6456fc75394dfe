/*
 * Turns a recharge-tips check result into UI for AssistFennoVioFragment. On success it hides the
 * tips panel and opens a notice whose confirm button either accepts or asks to verify again; on
 * failure it only shows a toast. One RECHARGE_TIPS_RESULT event is sent after either branch.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventTracker
import app.analytics.EventCatalog
import com.meta.box.data.base.DataResult
import com.meta.box.util.extension.gone
import app.ui.notice.BaseNoticeDialog.Companion.showNoticeWithoutIcon
import com.meta.box.ui.gamepay.RechargeTipsCancelAction
import com.meta.box.ui.gamepay.RechargeTipsConfirmAction
import com.meta.box.util.extension.showToast

/**
 * Same flow as InternalRechargeResultCallback, but for AssistFennoVioFragment and tracked with
 * "combined" as the source.
 */
class CombinedRechargeResultCallback(
    private val price: Long,
    private val fragment: AssistFennoVioFragment,
    private val sourceTag: String
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A non-null value that is not a DataResult throws ClassCastException here, while null
        // goes to the failure branch and toasts an empty message.
        val result2 = result as DataResult<Boolean>?
        if (result2 != null && result2.isSuccess) {
            fragment.rechargeTipsBinding.root.gone(true)
            // Null data counts as not confirmable, so the notice offers 再次认证 and the confirm
            // action re-shows the tips.
            val confirmable = result2.data as Boolean? ?: false
            val message = result2.message.orEmpty()
            fragment.showNoticeWithoutIcon(
                "提示",
                message,
                "取消",
                !confirmable,
                if (confirmable) "确定" else "再次认证",
                RechargeTipsCancelAction(fragment),
                RechargeTipsConfirmAction(fragment, confirmable, sourceTag, price)
            )
        } else {
            fragment.showToast(result2?.message.orEmpty())
        }
        // The result is logged as success only when isSuccess holds and data is exactly true, so a
        // successful call with false or null data is logged as failure.
        EventTracker.trackEvent(
            EventCatalog.RECHARGE_TIPS_RESULT,
            mapOf(
                "source" to "combined",
                "price" to price,
                "result" to if (result2?.isSuccess == true && result2.data == true) "success" else "failure",
                "reason" to (result2?.message ?: "")
            )
        )
    }
}
