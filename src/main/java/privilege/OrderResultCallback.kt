/*
 * Handles each order-check result. On success it stops further polling, marks the order as
 * succeeded and posts the orderId. Otherwise, unless the task is cancelled, it schedules the next
 * poll using the delay stored at this index in retryDelays.
 */
package privilege

import com.meta.box.data.base.DataResult
import timber.log.Timber

internal class OrderResultCallback(
    private val task: UserPrivilegeTask,
    private val orderId: String,
    private val index: Int
) : Function1<DataResult<*>?, Unit> {
    // Handler message 900 polls the order again, 901 reports a paid order.
    override fun invoke(result: DataResult<*>?) {
        if (result?.isSuccess == true) {
            Timber.d("ad_free_订单结果_支付成功")
            Timber.d("ad_free_轮询订单结果_结束")
            // Pending poll messages are removed first, so a queued retry cannot poll an order that
            // is already paid.
            task.handler.removeMessages(900)
            task.orderSucceeded = true
            task.handler.sendMessage(task.handler.obtainMessage(901, orderId))
        } else if (!task.cancelled) {
            val retryDelays = task.retryDelays ?: return
            if (retryDelays.isEmpty()) return
            // When the index reaches the size of the list, no message is sent and polling stops.
            if (index < (task.retryDelays?.size ?: 0)) {
                // Delay entries are in seconds; for example, retryDelays [2, 5] with index 1 waits
                // 5000 ms.
                val intervalTime = (task.retryDelays?.get(index) ?: 5).toLong() * 1000L
                Timber.d("ad_free_轮询结果_loopOrderNext_delayTime%s", intervalTime)
                task.handler.sendMessageDelayed(task.handler.obtainMessage(900, orderId), intervalTime)
            }
        }
    }
}
