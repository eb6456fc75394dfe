/*
 * Handles the recharge-tips check result for AssistFennoVioPurchaseFragment. Success hides the
 * tips binding and shows a two-button notice wired to RechargeTipsCancelAction2 and
 * RechargeTipsConfirmAction2. Failure shows a toast only if there is a message and the fragment is
 * attached. An analytics event with source internal is sent in both cases.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventTracker
import app.analytics.EventCatalog
import com.meta.box.data.base.DataResult
import com.meta.box.util.extension.gone
import app.ui.notice.BaseNoticeDialog.Companion.showNoticeWithoutIcon
import app.util6.ToastUtil2

class InternalRechargeResultCallback(
    private val price: Long,
    private val fragment: AssistFennoVioPurchaseFragment,
    private val sourceTag: String?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val dataResult = result as DataResult<Boolean>?
        if (dataResult != null && dataResult.isSuccess) {
            fragment.rechargeTipsBinding.root.gone(true)
            // The label follows the data: true gives 确定, while false or null gives 再次认证.
            val confirmable = dataResult.data as Boolean? ?: false
            val message = dataResult.message.orEmpty()
            fragment.showNoticeWithoutIcon(
                "提示",
                message,
                "取消",
                !confirmable,
                if (confirmable) "确定" else "再次认证",
                RechargeTipsCancelAction2(fragment),
                RechargeTipsConfirmAction2(fragment, confirmable, sourceTag, price)
            )
        } else {
            val message = dataResult?.message
            // A null or empty message, or a fragment with no context, skips the toast, so that
            // failure is silent apart from the event.
            if (!message.isNullOrEmpty() && fragment.context != null) {
                ToastUtil2.showToastIfNotEmpty(message)
            }
        }
        // The reason field falls back to an empty string when there is no result or no message.
        EventTracker.trackEvent(
            EventCatalog.RECHARGE_TIPS_RESULT,
            mapOf(
                "source" to "internal",
                "price" to price,
                "result" to if (dataResult?.isSuccess == true && dataResult.data == true) "success" else "failure",
                "reason" to (dataResult?.message ?: "")
            )
        )
    }
}
