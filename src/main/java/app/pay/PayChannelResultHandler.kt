/*
 * Handles the payment-channel result for AgentPayV1Controller as a function object that takes the
 * lookup result and gameId. It stores both on the controller's payParams. If the lookup failed or
 * returned no channels, it ends with the no-payment-method message; otherwise it runs
 * checkLeCoinBalance before showing or refreshing the controller's gamePage. All state lives on
 * payState, so callback receives whatever payParams object is held there at the time of the call.
 */
package app.pay

import android.app.Activity
import android.app.Application
import logging.Logger2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayChannelList
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.fennovio.MainPayPage
import java.lang.ref.WeakReference

class PayChannelResultHandler(
    private val payState: AgentPayV1Controller,
    private val application: Application,
    private val activity: Activity,
    private val callback: (Boolean, PayParams, String) -> Unit
) : (DataResult<PayChannelList>, String) -> Unit {

    override fun invoke(result: DataResult<PayChannelList>, gameId: String) {
        Logger2.d("支付参数_getPayChanel")
        payState.payParams?.payChannelList = result.data
        payState.payParams?.gameId = gameId
        if (result.isSuccess) {
            // 数据源有结果，弹出支付框
            val channelList = result.data?.channelList
            if (channelList.isNullOrEmpty()) {
                payState.payParams?.let {
                    callback(false, it, "暂无支持的支付方式")
                }
            } else {
                // An already open page only gets its coin values refreshed; otherwise a new page
                // with an AgentPayCallback is created and shown, and callback(true) is sent.
                payState.checkLeCoinBalance {
                    // 展示支付界面
                    if (payState.gamePage?.isShowing == true) {
                        payState.payParams?.let {
                            payState.gamePage?.updateLeCoin(it)
                        }
                    } else if (payState.payParams != null) {
                        payState.gamePage = MainPayPage(application).also { page ->
                            page.payCallback = AgentPayCallback(payState)
                        }
                        val weakActivity = WeakReference(activity)
                        val data = HashMap<String, Any?>()
                        data["_GAME_PAGE_DATA_"] = payState.payParams
                        val page = payState.gamePage ?: throw NullPointerException("page must be not null")
                        weakActivity.get()?.let { activity ->
                            page.show(data, activity, application)
                        }
                        payState.payParams?.let {
                            callback(true, it, "")
                        }
                    }
                }
            }
        } else {
            payState.payParams?.apply {
                callback(false, this, "暂无支持的支付方式")
            }
        }
    }
}
