/*
 * Drives the V2 agent payment flow for a game. startPay builds the order parameters, asks
 * payInteractor for payment channels, checks the coin balance and opens a MainPayPage, whose
 * callbacks report failure, success or cancellation. Results from the page end in notifyPayResult,
 * which clears the PayController paying and friend-help flags and sends a JSON result to the game
 * through sendPayResultBroadcast. The inherited payParams and the payPage field are the shared
 * state: startPay replaces payParams on each launch, checkLeCoinBalance rewrites its coin values,
 * and payPage is kept until a successful payment dismisses it.
 */
package app.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.gartevia.IntermodalPayProcessor
import app.gartevia.MetaLoginBroadcastManager
import logging.Logger2
import app.ixmetro.GameEventReporter
import com.meta.box.ui.gamepay.task.PayQueryTask
import app.util6.GuestPayUtil
import com.meta.box.data.model.pay.AgentPayV2Params
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.JsonDataBean
import com.meta.box.data.model.pay.NotificationGameResult
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.privilege.UserBalance
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.fennovio.MainPayPage
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.fennovio.PayResultListener
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class AgentPayController(metaApp: Application) : PayHelper(metaApp) {

    /**
     * Page currently open for this controller. While it is showing, startPay returns early, and a
     * later balance check only updates its coin values instead of building a new page. Only a
     * successful result clears it.
     */
    var payPage: MainPayPage? = null

    /**
     * The order is refreshed before notifyPayResult runs, because notifyPayResult clears
     * PayController.isPaying() and the refresh needs that flag set. Channel 3 orders are never
     * refreshed here.
     */
    private fun onPayFinished(
        payParams: PayParams?,
        code: Int?,
        msg: String?
    ) {
        // 存在orderCode时刷新订单状态
        if (payParams?.orderCode != null && PayController.isPaying()
            && payParams.payChannel != 3
        ) {
            payInteractor.refreshPayOrder(payParams.orderCode!!)
        }
        // A null payParams skips notification entirely, so the game gets no result and the
        // PayController paying flag stays set.
        if (payParams != null) {
            notifyPayResult(payParams, code, msg, false)
        }
    }

    /**
     * The order of steps matters: the result is reported and both PayController flags are cleared
     * before the game is told, so a later poll that checks isFriendHelpPending sees false. On
     * failure payPage is left as it is; on success it is dismissed and released.
     */
    fun notifyPayResult(
        payParams: PayParams,
        code: Int?,
        msg: String?,
        paySuccess: Boolean
    ) {
        Logger2.d(
            "JoinV2AgentPay通知游戏支付结果paySuccess:%sayController.getPay()%s",
            paySuccess, PayController.isPaying()
        )
        reportPaymentResult(paySuccess, payParams, msg)
        PayController.setPaying(false)
        PayController.setFriendHelpPending(false)
        sendPayResultBroadcast(
            payParams.gamePackageName,
            payParams.source,
            payParams.cpOrderId,
            paySuccess,
            code, msg
        )
        if (paySuccess) {
            payPage?.dismiss()
            payPage = null
            GuestPayUtil.markGuestPayed()
        }
    }

    /**
     * Wraps code and msg, plus cpOrderId and the success flag, into one NotificationGameResult and
     * serialises it with Gson; for example, success with code 200 and a null msg carries result
     * true inside jsonData. The SDK source gets it as an Intent extra sent from the activity held
     * by IntermodalPayProcessor, and if that instance or its activity is gone nothing is sent. Any
     * other source, including null, goes through GameEventReporter keyed by package name.
     */
    fun sendPayResultBroadcast(
        packageName: String?,
        source: String?,
        cpOrderId: String?,
        isSuccess: Boolean,
        code: Int?,
        msg: String?
    ) {
        // 汇总支付结果
        val resultCode = NotificationGameResult()
        val resultData = JsonDataBean()
        resultData.cpOrderId = cpOrderId
        resultData.result = isSuccess
        resultCode.code = code
        resultCode.message = msg
        resultCode.jsonData = resultData
        Logger2.i("支付结果：$resultCode")
        val resultJson = GsonUtil.gson.toJson(resultCode)
        // 通知支付结果
        if (source == "MPG_PAY_SDK") {
            val processor = IntermodalPayProcessor.instance
            val intent = Intent(MetaLoginBroadcastManager.payFinishAction)
            intent.putExtra("extra_pay_result", resultJson)
            processor?.activityRef?.get()?.sendBroadcast(intent)
        } else {
            // A null package name becomes an empty string; the resolved gameId defaults to "0" and
            // is used only in the log line below.
            val gamePackageName = packageName.orEmpty()
            val resIdBean = analyticsKv.analyticKV.getLaunchResIdBean(gamePackageName)
            val gameId = (resIdBean ?: ResIdBean()).gameId ?: "0"
            Logger2.tag("LeoWnNotifyEvent")
                .d("payResultEvent --> packageName: $gamePackageName, gameId: $gameId, resultData: $resultJson")
            GameEventReporter.sendEvent("$gamePackageName", "payResultEvent", "$resultJson")
        }
    }

    /**
     * Entry point for one purchase. A second call while payPage is showing is ignored; otherwise a
     * new PayParams with the count fixed at 1 replaces the previous one, and the channel callback
     * below reads that field rather than a local copy.
     */
    fun startPay(
        activity: Activity,
        metaApp: Application,
        agentPayV2Params: AgentPayV2Params
    ) {
        val gamePage = payPage
        if (gamePage != null && gamePage.isShowing) {
            Logger2.d("支付,多次拉起")
            return
        }
        payParams = PayParams().also {
            it.agentPayVersion = AgentPayVersion.VERSION_V2
            it.apply {
                gamePackageName = agentPayV2Params.packageName
                pName = agentPayV2Params.productName
                pCode = agentPayV2Params.productCode
                pCount = 1
                pPrice = agentPayV2Params.price
                cpOrderId = agentPayV2Params.cpOrderId
                cpExtra = agentPayV2Params.cpExtra
                appkey = agentPayV2Params.apiKey
                sdkVersion = agentPayV2Params.sdkVersion
                source = agentPayV2Params.source
            }
            it.agentPayV2Params = agentPayV2Params
        }
        // Started on GlobalScope and not awaited, so it runs alongside the channel lookup below
        // and can outlive this call.
        GlobalScope.launch { PayRateFetcher(this@AgentPayController).fetch() }
        // Only failures are forwarded, to the member onPayFinished with a null code; the true call
        // made after the page is shown does nothing.
        val onPayFinished: (Boolean, PayParams, String) -> Unit = { success, params, msg ->
            if (!success) {
                onPayFinished(params, null, msg)
            }
        }
        // 发起支付
        payInteractor.launchPayment(
            gameName = metaApp.packageName,
            packageName = activity.packageName,
            productCode = payParams?.pCode ?: "",
            productPrice = payParams?.agentPayV2Params?.price ?: 0,
            appKey = payParams?.appkey
        ) { payChannelList, gameId ->
            Logger2.d("支付参数_getPayChanel")
            // Channel data and gameId are stored before the success check, so they stay on the
            // order even when the lookup fails.
            payParams?.payChannelList = payChannelList.data
            payParams?.gameId = gameId
            // A failed lookup and an empty channel list both end the flow with the same
            // no-payment-method message and never reach the balance check.
            if (!payChannelList.isSuccess) {
                payParams?.apply {
                    onPayFinished(false, this, "暂无支持的支付方式")
                }
                return@launchPayment
            }
            val channelList = payChannelList.data?.channelList
            if (channelList.isNullOrEmpty()) {
                payParams?.apply {
                    onPayFinished(false, this, "暂无支持的支付方式")
                }
                return@launchPayment
            }
            // Runs only when payParams is non-null. The Boolean saying whether coin data changed
            // is ignored here, and the page state decides instead: an open page gets its coin
            // values refreshed, otherwise a new page is built and shown.
            checkLeCoinBalance {
                if (payChannelList.isSuccess && !payChannelList.data?.channelList.isNullOrEmpty()) {
                    // 展示支付界面
                    if (payPage?.isShowing == true) {
                        payParams?.let {
                            payPage?.updateLeCoin(it)
                        }
                    } else if (payParams != null) {
                        // The page callbacks close over this controller, so a close, success or
                        // poll result from the page reaches the member onPayFinished or
                        // notifyPayResult.
                        payPage = MainPayPage(metaApp).also { page ->
                            page.payCallback = object : PayResultListener {
                                override fun onHelpPageClosed(
                                    payParams: PayParams?,
                                    code: Int?,
                                    msg: String?
                                ) {
                                    Logger2.d("JoinV2AgentPay  onPayFailed")
                                    dispatchFailedMessage(
                                        code = code,
                                        errorMessage = msg,
                                        agentPayVersion = payParams?.agentPayVersion,
                                        errorCode = (payParams?.productRealPrice ?: 0).toLong()
                                    )
                                    // After the failure is dispatched, the order may be refreshed
                                    // and the game is notified, while the page stays open.
                                    onPayFinished(payParams, code, msg)
                                }

                                override fun onHelpPaySucceeded(payParams: PayParams?) {
                                    Logger2.d("JoinV2AgentPay  onPaySuccess")
                                    // Success from the page is reported with code 200 and no
                                    // message, which also dismisses the page.
                                    payParams?.let { notifyPayResult(it, 200, null, true) }
                                }

                                override fun onPayCancelled(payParams: PayParams?) {
                                    Logger2.d("JoinV2AgentPay  onStartThirdPay")
                                    // Cancellation is reported as a failure, but the game is not
                                    // notified here.
                                    reportPaymentFailed(payParams)
                                    // 启动轮询
                                    Logger2.d("JoinV2AgentPay  rechargeLoop")
                                    // Polling starts only for channels other than 1 that have an
                                    // order code, while a payment is in progress and a friend-help
                                    // payment is pending; for example, channel 2 with an order
                                    // code and both flags true.
                                    if (payParams?.payChannel != 1
                                        && payParams?.orderCode != null
                                        && PayController.isPaying()
                                        && PayController.isFriendHelpPending()
                                    ) {
                                        PayQueryTask.getInstance().let { manager ->
                                            manager.listener =
                                                object : PayQueryTask.PayQueryListener {
                                                    override fun onPaySuccess(orderId: String) {
                                                        // notifyPayResult clears the friend-help flag, so
                                                        // this check lets at most one poll success notify
                                                        // the game; the listener is dropped afterwards
                                                        // either way.
                                                        if (PayController.isFriendHelpPending()) {
                                                            notifyPayResult(
                                                                payParams,
                                                                200,
                                                                null,
                                                                true
                                                            )
                                                        }
                                                        PayQueryTask.getInstance().let {
                                                            it.listener = null
                                                        }
                                                    }
                                                }
                                            PayQueryTask.getInstance()
                                                .start(payParams.orderCode!!)
                                        }
                                    }
                                }
                            }
                        }
                        val weakActivity = WeakReference(activity)
                        val data = HashMap<String, Any?>()
                        data["_GAME_PAGE_DATA_"] = payParams
                        // payPage is a mutable property, so it is read into a local after being
                        // assigned just above.
                        val page = payPage ?: throw NullPointerException("page must be not null")
                        weakActivity.get()?.let { activity ->
                            page.show(data, activity, metaApp)
                        }
                        payParams?.let {
                            onPayFinished(true, it, "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the server discount amount and coin balances with those on payParams and calls back
     * true only when something differs, after copying the new values in. When payParams is null
     * the method returns at once and callback is never invoked.
     */
    fun checkLeCoinBalance(callback: (Boolean) -> Unit) {
        val payBody = payParams ?: return
        val onResultReceived: (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit = { result ->
            // 价格、乐币余额、乐币本金、乐币赠送额是否均与当前一致
            val same = payParams?.let { it.getLeCoinAmount(it.leCoinRate) } == result.first?.payAmount
                    && payParams?.leCoinBalance == result.second?.leCoinNum
                    && payParams?.leCoinBalanceAccount == result.second?.leCoinBaseNum
                    && payParams?.leCoinGiftAccount == result.second?.leCoinAwardNum
            if (same) {
                // 乐币信息无变化，无需刷新支付界面
                callback(false)
            } else {
                // 乐币信息有变化，更新后刷新
                payParams?.setLeCoinAmount(result.first)
                payParams?.setLeCoinBalance(result.second)
                callback(true)
            }
        }

        // With leCoinPayment set to 1 no request is made and a pair of nulls is compared instead:
        // callback(false) follows only when the current values also equal null; otherwise
        // setLeCoinAmount and setLeCoinBalance receive null and callback(true) runs.
        if (PandoraToggle.leCoinPayment == 1) {
            val defaultResult = null to null
            onResultReceived(defaultResult)
        } else {
            // The V2 price is sent as unit, total and original price with a quantity of 1, so a
            // price of 600 appears three times as 600; missing fields become empty strings or 0.
            val param = PaymentDiscountInfo(
                gamePackage = payBody.gamePackageName.orEmpty(),
                productId = payBody.agentPayV2Params?.productCode.orEmpty(),
                productName = payBody.agentPayV2Params?.productName.orEmpty(),
                productPrice = payBody.agentPayV2Params?.price ?: 0,
                productNum = 1,
                totalPrice = payBody.agentPayV2Params?.price ?: 0,
                originalPrice = payBody.agentPayV2Params?.price ?: 0,
            )
            payInteractor.submitDiscountInfo(param, onResultReceived)
        }
    }

    companion object {

        /**
         * Shared controller slot; nothing in this class assigns it.
         */
        var instance: AgentPayController? = null
    }
}
