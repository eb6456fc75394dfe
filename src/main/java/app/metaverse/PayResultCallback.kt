/*
 * Pay query listener: on a success it finishes the help-pay page as successful, detaches itself
 * from the shared task and shows a toast.
 */
package app.metaverse

import app.util6.ToastUtil2
import com.meta.box.ui.gamepay.task.PayQueryTask

class PayResultCallback(private val page: HelpPayPage) : PayQueryTask.PayQueryListener {
    override fun onPaySuccess(orderId: String) {
        page.finishPayQuery(true)
        PayQueryTask.getInstance().listener = null
        ToastUtil2.showToastIfNotEmpty("支付成功")
    }
}
