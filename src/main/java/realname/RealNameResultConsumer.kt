/*
 * Handles a recharge-tips result. On success it dismisses the host and shows a BridgeEventHolder
 * built from the host's amount, description and source plus the result's message and data.
 * Otherwise it toasts the message. Every call, including null, then logs a result event.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult

class RealNameResultConsumer(private val host: RechargeTipsDialog) : (DataResult<Boolean>?) -> Unit {
    override fun invoke(result: DataResult<Boolean>?) {
        if (result != null && result.isSuccess) {
            host.dismiss()
            val accountInteractor = RealNameUtils.repositoryLazy
            val extra = result.data ?: false
            val message = result.message ?: ""
            val amount = host.amount
            val description = host.description
            val source = host.source
            BridgeEventHolder(amount, message, description, source, extra).show()
        } else {
            ToastUtil2.showCenteredToast(result?.message)
        }

        // Analytics success needs both isSuccess and data == true, so a successful call with false
        // or null data is logged as failure.
        val success = result?.isSuccess == true && result.data == true
        EventTracker.trackWithMap(
            EventCatalog.rechargeTipsResult,
            mapOf(
                Pair("source", host.source),
                Pair("price", host.amount),
                Pair("result", if (success) "success" else "failure"),
                Pair("reason", result?.message ?: "")
            )
        )
    }
}
