/*
 * Starts a member payment from web-supplied CommonMemberParams and reports the outcome through the
 * JS bridge helper. start attaches a UserPrivilegeTask as the helper's jsBridge if none is set. It
 * then builds PayParams from the member fields and current balance, resets adFreeChecked, and
 * hands everything to PayController wrapped in AdFreePayCallback. PayResultCallback forwards
 * success or cancel to jsBridge. When the help page closes, it notifies the page with -1, logs an
 * analytics event and finishes jsBridge.
 */
package jsbridge

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.interactor.AdFreePayCallback
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.CommonMemberParams
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.fennovio.PayResultListener
import com.meta.box.ui.web.WebFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privilege.UserPrivilegeTask

    internal class StartPayLambda(
        private val helper: JsBridgeHelper,
        private val memberParams: CommonMemberParams
    ) {

        /**
         * jsBridge is created only once per helper, so a later start reuses it and its existing
         * PayStateHandler. If getInstance returns null, jsBridge stays null and the callbacks
         * below skip their jsBridge calls.
         */
        fun start() {
            if (helper.jsBridge == null) {
                val instance = UserPrivilegeTask.getInstance()
                helper.jsBridge = instance
                instance?.payStateHandler = PayStateHandler(helper)
            }

            val gameInteractor = helper.gameInteractor
            val mPayCallback = PayResultCallback(helper)
            val mTargetFragment: WebFragment = helper.fragment
            val payParams = PayParams().apply {
                // The current balance is written onto memberParams itself, which is later attached
                // to PayParams and read back for the analytics fields.
                memberParams.leCoinBalance = gameInteractor.userBalance.value
                pName = memberParams.productName
                pCode = memberParams.productCode
                pCount = 1
                // The original price falls back to price, then to 0, and the discount is original
                // minus actual price. Example: productPrice 30 and price 25 give pPrice 30 and
                // preferentialPrice 5.0. With productPrice null, both prices are 25 and the
                // discount is 0.
                pPrice = memberParams.productPrice ?: memberParams.price ?: 0
                preferentialPrice =
                    ((memberParams.productPrice ?: memberParams.price ?: 0) - (memberParams.price
                        ?: 0)).toFloat()
                payChannel = memberParams.pay_type ?: 0
                this.memberCommonMemberParams = memberParams
                // 支付版本
                agentPayVersion = AgentPayVersion.VERSION_OWN
                cpExtra = memberParams.cpExtra
            }

            // Cleared before every payment so that a value left from an earlier one can't let the
            // success or cancel callbacks forward a result.
            gameInteractor.adFreeChecked.set(false)
            PayController.startPay(
                payParams,
                AdFreePayCallback(gameInteractor, mPayCallback, mTargetFragment)
            )
        }

        class PayResultCallback(private val helper: JsBridgeHelper) : PayResultListener {
            /**
             * 支付成功
             */
            override fun onHelpPaySucceeded(payParams: PayParams?) {
                // Forwards only when params are present and adFreeChecked reads true. Otherwise
                // the result is dropped.
                if (payParams == null || !helper.gameInteractor.adFreeChecked.get()) return
                helper.jsBridge?.handlePayResult(payParams)
            }

            /**
             * 支付取消
             */
            override fun onPayCancelled(payParams: PayParams?) {
                if (payParams == null || !helper.gameInteractor.adFreeChecked.get()) return
                helper.jsBridge?.handlePayResult(payParams)
            }

            /**
             * 帮助界面关闭后的回调
             */
            override fun onHelpPageClosed(payParams: PayParams?, result: Int?, reason: String?) {
                // Posted to the main thread on the fragment's scope. -1 is sent whatever result
                // was passed.
                helper.fragment.lifecycleScope.launch(Dispatchers.Main) {
                    helper.notifyPayResult(-1)
                }

                // Le-coin recharges log EVENT_SLOT_P2 with balance details. Every other payment,
                // including a null payParams, logs EVENT_SLOT_P5.
                val isAbtest = payParams?.isLeCoinRecharge == true
                val field = helper.fragment
                if (isAbtest) {
                    EventTracker.trackEvent(
                        EventCatalog.EVENT_SLOT_P2,
                        mapOf(
                            "orderId" to (payParams?.orderCode ?: ""),
                            "price" to (payParams?.memberCommonMemberParams?.price ?: "0"),
                            "grade" to (payParams?.memberCommonMemberParams?.grade ?: ""),
                            "pay_type" to (payParams?.memberCommonMemberParams?.pay_type ?: ""),
                            "number_of_le_coins_new" to
                                (payParams?.memberCommonMemberParams?.happyCoin ?: "0"),
                            "remaining_le_coins_new" to
                                (payParams?.memberCommonMemberParams?.leCoinBalance?.leCoinNum ?: "0"),
                            "remaining_le_coin_account_new" to
                                (payParams?.memberCommonMemberParams?.leCoinBalance?.leCoinBaseNum
                                    ?: "0"),
                            "remaining_gift_account_new" to
                                (payParams?.memberCommonMemberParams?.leCoinBalance?.leCoinAwardNum
                                    ?: "0"),
                            "reason" to (reason ?: ""),
                            "gameid" to (field.gameId ?: ""),
                            "source" to (field.source ?: ""),
                            "is_discount" to (payParams!!.preferentialPrice > 0)
                        )
                    )
                } else {
                    EventTracker.trackEvent(
                        EventCatalog.EVENT_SLOT_P5,
                        mapOf(
                            "orderId" to (payParams?.orderCode ?: ""),
                            "price" to (payParams?.memberCommonMemberParams?.price ?: "0"),
                            "grade" to (payParams?.memberCommonMemberParams?.grade ?: ""),
                            "membercenter_type" to (payParams?.memberCommonMemberParams?.fun_id ?: ""),
                            "source" to (field.source ?: ""),
                            "gameid" to (field.gameId ?: ""),
                            "happy_coin" to (payParams?.memberCommonMemberParams?.happyCoin ?: "0"),
                            "members_pay_type" to (payParams?.memberCommonMemberParams?.pay_type ?: ""),
                            "reason" to (reason ?: ""),
                            "style" to (field.style ?: 1)
                        )
                    )
                }

                // jsBridge is finished after every help-page close, whichever event was logged.
                helper.jsBridge?.finish()
            }
        }
    }
