/*
 * Serves as the shared base for payment flows. It holds the current PayParams, resolves its
 * interactors and the analytics store from Koin on first use, and turns payment outcomes into UI
 * reactions and analytics events. Failures go through dispatchFailedMessage, which either opens
 * the real-name dialog or hands off to PayErrorHandler. Each report method builds a flat map of
 * order, coupon and channel fields, adds extras gated by toggles or by a member order, and sends
 * it to one tracker slot.
 */
package app.pay

import android.app.Application
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.kv.MetaKVStore
import realname.RealNameUtils
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.event.RefreshMemberEvent
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import org.koin.java.KoinJavaComponent
import pay.error.PayErrorHandler
import timber.log.Timber

abstract class PayHelper(val metaApp: Application) {

    /**
     * Holds the current payment's parameters; getResIdBean and the balance fields in
     * reportPaymentResult read this property rather than the method argument.
     */
    var payParams: PayParams? = null

    // Dependencies are resolved lazily from Koin.
    private val payInteractorLazy = lazy { KoinJavaComponent.get<PayInteractor>(PayInteractor::class.java) }
    /**
     * Resolved from Koin on first access; the report methods read its rechargeStatus for the
     * first_charge field.
     */
    val payInteractor: PayInteractor get() = payInteractorLazy.value

    val ttaiInteractorLazy: Lazy<TTaiInteractor> = lazy { KoinJavaComponent.get<TTaiInteractor>(TTaiInteractor::class.java) }
    protected val bcInteractor: TTaiInteractor get() = ttaiInteractorLazy.value

    /** Loads the pay configs (TTai 1333, 3001) when a payment starts. */
    suspend fun onPayStart() = PayRateFetcher(this).fetch()

    private val userPrivilegeInteractorLazy = lazy { KoinJavaComponent.get<UserPrivilegeInteractor>(UserPrivilegeInteractor::class.java) }

    // Resolved lazily via DI to read analyticKV.
    private val analyticsKvLazy = lazy { KoinJavaComponent.get<MetaKVStore>(MetaKVStore::class.java) }
    protected val analyticsKv: MetaKVStore get() = analyticsKvLazy.value

    fun dispatchFailedMessage(
        code: Int?,
        errorMessage: String?,
        agentPayVersion: AgentPayVersion?,
        errorCode: Long,
    ) {
        val context = metaApp
        Timber.e("dispatchFailedMessage code:%s  errorMessage:%s", code, errorMessage)

        // With no error message nothing is shown, and the failure is only logged.
        if (errorMessage != null) {
            // 22300 means real-name verification is required
            if (code == 22300) {
                RealNameUtils.showRealNameDialog(
                    RealNameDisplayBean.obtain(errorMessage)
                )
            } else {
                // Any other code, including null, goes to PayErrorHandler along with the agent pay
                // version and the numeric error code.
                PayErrorHandler.handlePayError(context, code, errorMessage, agentPayVersion, errorCode)
            }
        }
        Timber.e("dispatchFailedMessage code:%s  errorMessage:%s", code, errorMessage)
    }

    fun getResIdBean(): ResIdBean {
        // Looks up the stored launch source by the game's package name, or an empty name when it
        // is unset, and returns a new ResIdBean when nothing is stored.
        return analyticsKvLazy.value.analyticKV.getLaunchResIdBean(payParams?.gamePackageName ?: "")
            ?: ResIdBean()
    }

    fun reportPaymentResult(isSuccess: Boolean, payParams: PayParams?, reason: String?) {
        // Members are refreshed only after a successful payment that carried a member purchase.
        if (isSuccess && payParams?.valviRexInfo != null) {
            CpEventBus.post(RefreshMemberEvent())
        }

        // Missing fields become empty strings; the three balance fields and leprice use 0 and come
        // from this.payParams, so they can differ from the argument.
        val map = mapOf<String, Any?>(
            "pay_order_id" to (payParams?.cpOrderId ?: ""),
            "pkgName" to (payParams?.gamePackageName ?: ""),
            "rechargeQuota" to (payParams?.pPrice ?: ""),
            "channel" to (payParams?.payChannel ?: ""),
            "reason" to (reason ?: ""),
            "voucherquota" to (payParams?.preferentialPrice ?: ""),
            "coupon_id" to (payParams?.baseCouponId ?: ""),
            "instantiation_id" to (payParams?.voucherId ?: ""),
            "main_orderid" to (payParams?.orderCode ?: ""),
            "requestid" to (payParams?.reqId ?: ""),
            "gameid" to (payParams?.gameId ?: ""),
            "remaining_le_coins_new" to (this.payParams?.leCoinBalance ?: 0L),
            "remaining_le_coin_account_new" to (this.payParams?.leCoinBalanceAccount ?: 0L),
            "remaining_gift_account_new" to (this.payParams?.leCoinGiftAccount ?: 0L),
            "leprice" to (this.payParams?.let { it.getLeCoinAmount(it.leCoinRate) } ?: 0L),
            "show_categoryid" to getResIdBean().categoryID,
        )

        // Copied into a mutable HashMap so the conditional fields below can be added.
        val success = HashMap(map)
        // The game order is the sub-order of type "100"; without one the field is empty, whereas
        // reportPaymentFailed falls back to the main order code.
        success["orderid"] = payParams?.payResult?.subOrders?.find { it.orderType == "100" }?.orderCode ?: ""

        // Added only when the toggle is 1 or 2; a null or false recharge status reports "no".
        if (listOf(1, 2).contains(PandoraToggle.isGarteViaGuideShow)) {
            success["first_charge"] = if (payInteractor.rechargeStatus.value == true) "yes" else "no"
        }

        if (PandoraToggle.isOpenGiveLeCoin) {
            success["le_coins_number"] = payParams?.giveLeCoinInfo?.count ?: 0L
        }

        // True when the channel list has non-blank tips, and false when the tips or the list are
        // missing.
        if (PandoraToggle.isPaymentRemind) {
            success["payment_remind"] = !payParams?.payChannelList?.tips.isNullOrBlank()
        }


        // Member fields are added only for orders with valviRexInfo. Its member order is the
        // sub-order of type "150".
        if (payParams?.valviRexInfo != null) {

            val memberOrderId =
                payParams.payResult?.subOrders?.find { it.orderType == "150" }?.orderCode
                    ?: ""

            success["member_orderid"] = memberOrderId


            // Picks the goods entry whose goodId matches the selected one; with no match, both
            // prices report 0.
            val vipGradeBean =
                payParams.valviRexInfo?.goods?.firstOrNull { it.goodId == payParams.valviRexInfo?.goodId }

            val memberGrade = payParams.valviRexInfo?.goodId ?: ""
            success["membergrade"] = memberGrade
            success["memberprice_old"] = vipGradeBean?.originPrice ?: 0
            success["memberprice"] = vipGradeBean?.price ?: 0
        }

        // Both outcomes send the same map, so a failure reported here differs from a success only
        // in the event slot.
        if (isSuccess) {
            EventTracker.trackWithMap(EventCatalog.EVENT_SLOT_F2, success)
        } else {
            EventTracker.trackWithMap(EventCatalog.EVENT_SLOT_G2, success)
        }
    }

    /**
     * Builds a narrower map than reportPaymentResult, with no reason or balance fields, and always
     * reports to slot E2.
     */
    fun reportPaymentFailed(payParams: PayParams?) {

        val map = mapOf<String, Any?>(
            "pay_order_id" to (payParams?.cpOrderId ?: ""),
            "pkgName" to (payParams?.gamePackageName ?: ""),
            "rechargeQuota" to (payParams?.pPrice ?: ""),
            "channel" to (payParams?.payChannel ?: ""),
            "voucherquota" to (payParams?.preferentialPrice ?: ""),
            "coupon_id" to (payParams?.baseCouponId ?: ""),
            "instantiation_id" to (payParams?.voucherId ?: ""),
            "main_orderid" to (payParams?.orderCode ?: ""),
            "requestid" to (payParams?.reqId ?: ""),
            "show_categoryid" to getResIdBean().categoryID,
        )

        val fail = HashMap(map)
        // Falls back to the main order code when there is no type "100" sub-order, for example
        // while payResult is still null.
        fail["orderid"] = payParams?.payResult?.subOrders?.find { it.orderType == "100" }?.orderCode
            ?: payParams?.orderCode ?: ""

        if (listOf(1, 2).contains(PandoraToggle.isGarteViaGuideShow)) {
            fail["first_charge"] = if (payInteractor.rechargeStatus.value == true) "yes" else "no"
        }

        if (PandoraToggle.isOpenGiveLeCoin) {
            fail["le_coins_number"] = payParams?.giveLeCoinInfo?.count ?: 0L
        }

        if (PandoraToggle.isPaymentRemind) {
            fail["payment_remind"] = !payParams?.payChannelList?.tips.isNullOrBlank()
        }


        if (payParams?.valviRexInfo != null) {

            // Uses the same member fields as on success, except that the member order id also
            // falls back to the main order code.
            val memberOrderId =
                payParams.payResult?.subOrders?.find { it.orderType == "150" }?.orderCode
                    ?: payParams.orderCode ?: ""

            fail["member_orderid"] = memberOrderId


            val vipGradeBean =
                payParams.valviRexInfo?.goods?.firstOrNull { it.goodId == payParams.valviRexInfo?.goodId }

            val memberGrade = payParams.valviRexInfo?.goodId ?: ""
            fail["membergrade"] = memberGrade
            fail["memberprice_old"] = vipGradeBean?.originPrice ?: 0
            fail["memberprice"] = vipGradeBean?.price ?: 0
        }

        EventTracker.trackWithMap(EventCatalog.EVENT_SLOT_E2, fail)
    }

}
