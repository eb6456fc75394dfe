/*
 * Drives a V1 agent payment. startAgentPayV1 builds and stores the pay params, starts the payment
 * through payInteractor and sends failures to failPay. finishPay reports the result, clears
 * PayController's paying and friend-help flags and hands the outcome back to the game by
 * reflection or by broadcast. checkLeCoinBalance refetches discount and balance and tells its
 * caller whether anything changed.
 */
package app.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.meta.box.data.model.pay.AgentPayV1Params
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.privilege.UserBalance
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.fennovio.MainPayPage
import com.meta.box.ui.fennovio.PayController
import com.meta.box.util.GsonUtil
import app.util6.GuestPayUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class AgentPayV1Controller protected constructor(metaApp: Application) : PayHelper(metaApp) {

    /**
     * While this page is showing, startAgentPayV1 returns early; the order query listener
     * dismisses and clears it.
     */
    var gamePage: MainPayPage? = null

    companion object {

        @JvmStatic
        var instance: AgentPayV1Controller? = null

        /** The one controller, created on first use. */
        @JvmStatic
        fun instance(metaApp: Application): AgentPayV1Controller =
            instance ?: AgentPayV1Controller(metaApp).also { instance = it }

        /**
         * The order is refreshed only when it has a code and a payment is still flagged as
         * running; the payment is then finished as failed either way.
         */
        @JvmStatic
        fun failPay(controller: AgentPayV1Controller, payParams: PayParams?, errorMessage: String?) {
            payParams?.orderCode?.let {
                if (PayController.isPaying()) {
                    controller.payInteractor.refreshPayOrder(it)
                }
            }
            controller.finishPay(false, payParams, errorMessage)
        }

        @JvmStatic
        fun callMetaApiModCall(message: String?,success:Boolean,isSdk:Boolean) {
            try {
                Timber.d("JoinV1AgentPay通知游戏支付结果payResultCallBackToGame")
                if (PayController.getCurrentActivity() != null) {
                    val classLoader: ClassLoader = PayController.getCurrentActivity()!!.classLoader
                    val metaApiClass =
                        Class.forName("com.meta.android.mpg.common.MetaApi", false, classLoader)
                    // Calls a static (boolean, boolean, String) method of a class loaded through
                    // the current activity's class loader, passing (success, isSdk, message); a
                    // missing class or method is only printed.
                    val method = metaApiClass.getDeclaredMethod(
                        "modCall", *arrayOf<Class<*>>(
                            java.lang.Boolean.TYPE,
                            java.lang.Boolean.TYPE,
                            String::class.java
                        )
                    )
                    method.isAccessible = true
                    method.invoke(null, success,isSdk,message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The report comes first, then both flags are cleared, then the game is told; a success also
     * marks the guest as having paid.
     */
    fun finishPay(isSuccess: Boolean, payParams: PayParams?, message: String?) {
        Timber.d("JoinV1AgentPay通知游戏支付结果paySuccess:%sayController.getPay()%s", isSuccess, PayController.isPaying())
        reportPaymentResult(isSuccess, payParams, message)
        PayController.setPaying(false)
        PayController.setFriendHelpPending(false)

        // Example: a null or 20-character order code calls the game's method with isSdk false;
        // only a 31-character code takes the broadcast.
        if (payParams?.orderCode.isNullOrEmpty() || payParams?.orderCode?.length != 31) {
            callMetaApiModCall(message,isSuccess,false)
        } else { // a 31-character order code is returned to the game by broadcast
            PayController.getCurrentActivity()?.let {
                val payReturnIntent = Intent("com.meta.mpg.PAY_RETURN").apply {
                    // Status 0 is success and -1 is failure, and the game's own cpOrderId is sent
                    // back rather than orderCode.
                    putExtra("payStatus", if (isSuccess) 0 else -1)
                    putExtra("payOrderId", payParams?.cpOrderId)
                }
                it.sendBroadcast(payReturnIntent)
            }
        }

        if(isSuccess){
            GuestPayUtil.markGuestPayed()
        }

    }

    fun startAgentPayV1(activity: Activity, app: Application, agentPayV1: AgentPayV1Params) {
        if (gamePage?.isShowing() == true) {
            Timber.d("支付,多次拉起")
            return
        }
        val payParams = PayParams().apply {
            this.agentPayVersion = AgentPayVersion.VERSION_V1
            this.pName = agentPayV1.pName
            this.pCode = agentPayV1.pCode
            this.pCount = agentPayV1.pCount
            this.pPrice = agentPayV1.pPrice
            this.gamePackageName = agentPayV1.gamePackageName
            this.agentPayV1Params = agentPayV1
        }
        this.payParams = payParams
        // onPayStart runs on a background coroutine and is not awaited before the payment is
        // launched.
        GlobalScope.launch {
            onPayStart()
        }
        Timber.e("IntermodalReceiver 调起支付 %s", GsonUtil.gson.toJson(this.payParams))
        val packageName = app.packageName
        val gameId = activity.packageName
        val productId = payParams.pCode ?: ""
        val price = payParams.agentPayV1Params?.pPrice ?: 0
        // The price comes from the V1 params or falls back to 0, and the result handler passed
        // last acts only on failure, finishing the payment through failPay.
        payInteractor.launchPayment(
            packageName,
            gameId,
            productId,
            price,
            payParams.appkey,
            PayChannelResultHandler(this@AgentPayV1Controller, app, activity) {isSuccess, payParam, message ->
                if (!isSuccess) {
                    failPay(this@AgentPayV1Controller, payParam, message)
                }
            }
        )
    }

    /**
     * Without stored params nothing happens. Otherwise the callback gets true, and the params take
     * the new amount and balance, when the pay amount or any of the three balance fields differs
     * from what is stored; else it gets false.
     */
    fun checkLeCoinBalance(callback: (Boolean) -> Unit) {
        val payParams = payParams ?: return
        val onDiscountResult: (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit = { result ->
            val lecoinAmount = this.payParams?.let { params ->
                params.getLeCoinAmount(params.leCoinRate)
            }
            val leCoinAmountNew = result.first?.payAmount
            val leCoinBalanceNew = result.second

            if (lecoinAmount != leCoinAmountNew
                || this.payParams?.leCoinBalance != leCoinBalanceNew?.leCoinNum
                || this.payParams?.leCoinBalanceAccount != leCoinBalanceNew?.leCoinBaseNum
                || this.payParams?.leCoinGiftAccount != leCoinBalanceNew?.leCoinAwardNum
            ) {
                this.payParams?.setLeCoinAmount(result.first)
                this.payParams?.setLeCoinBalance(result.second)
                callback(true)
            } else {
                callback(false)
            }
        }
        val pandoraToggle = PandoraToggle
        // At toggle value 1 no request is sent, and an empty pair is compared instead.
        if (pandoraToggle.leCoinPayment == 1) {
            onDiscountResult(Pair(null, null))
            return
        }

        // The V1 price fills all three price slots with count 1, and missing fields become empty
        // strings or 0.
        val info = PaymentDiscountInfo(
            payParams.gamePackageName ?: "",
            payParams.agentPayV1Params?.pCode ?: "",
            payParams.agentPayV1Params?.pName ?: "",
            payParams.agentPayV1Params?.pPrice ?: 0,
            1,
            payParams.agentPayV1Params?.pPrice ?: 0,
            payParams.agentPayV1Params?.pPrice ?: 0,
        )
        payInteractor.submitDiscountInfo(info, DiscountResultForwarder(onDiscountResult))
    }


}
