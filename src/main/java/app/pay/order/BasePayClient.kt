/*
 * Abstract base for the payment flows below. A subclass's startPay stores currentParams.
 * submitOrder then sends the purchase order through the interactor. dispatchPayResult looks up the
 * channel client registered under the pay type and hands it the order result. Outcomes reach
 * payCallback through notifyPaySuccess and notifyPayFailed. The order response writes orderCode
 * and payResult back into currentParams, so currentParams must be set before submitOrder, or
 * nothing happens.
 */
package app.pay.order

import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.Product
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderParams
import com.meta.box.data.model.pay.Voucher
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.fennovio.PayResultListener
import pay.AlipayClient
import pay.SimulatePayClient
import pay.LeCoinPayClient
import pay.MobilePointsPayCallback
import pay.PayClient
import pay.QqPayClient
import pay.HelpPayClient
import pay.WechatPayClient
import timber.log.Timber

abstract class BasePayClient {

    var currentParams: PayParams? = null
    var payCallback: PayResultListener? = null
    /**
     * Resolved from Koin on first access through PayInteractorProvider, so reading it before Koin
     * starts throws IllegalStateException.
     */
    val interactor: PayInteractor by lazy(PayInteractorProvider)

    /**
     * Keyed by each client's type. It starts null and is created by the first registerClient call.
     */
    var clientsByType: HashMap<Int, PayClient<PayParams>>? = null

    /**
     * Registration order matters: when two clients share a type, the first one registered stays,
     * because registerClient skips duplicates.
     */
    init {
        registerClient(AlipayClient())
        registerClient(WechatPayClient())
        registerClient(HelpPayClient())
        registerClient(SimulatePayClient())
        registerClient(LeCoinPayClient())
        registerClient(QqPayClient())
        registerClient(MobilePointsPayCallback())
    }

    abstract fun startPay(params: PayParams)

    abstract fun getPayVersion(): AgentPayVersion

    /**
     * Failures are reported through onHelpPageClosed together with the current params. Nothing
     * happens if no callback is set.
     */
    fun notifyPayFailed(code: Int?, message: String?) {
        payCallback?.onHelpPageClosed(currentParams, code, message)
    }

    fun notifyPaySuccess() {
        payCallback?.onHelpPaySucceeded(currentParams)
    }

    /**
     * The elvis branch creates the map once and stores it in the field, so later calls reuse the
     * same map.
     */
    fun registerClient(client: PayClient<PayParams>) {
        val map = this.clientsByType ?: HashMap<Int, PayClient<PayParams>>().apply {
            this@BasePayClient.clientsByType = this
        }
        if (map.containsKey(client.type).not()) {
            map[client.type] = client
        } else {
            //ignore client is exist
        }
    }

    fun submitOrder(takeOrderParams: TakeOrderParams) {
        // A null currentParams makes the whole call a no-op, with no callback either way.
        currentParams?.let { payParams ->
            interactor.submitPurchaseOrder(payParams.payChannel, takeOrderParams, payParams.mobilePointsParams) {
                if (it.isSuccess) {
                    currentParams?.orderCode = it.data?.orderCode
                    currentParams?.payResult = it.data
                    // With an order code and a payAmount of 0, no channel payment is started and
                    // success is reported at once. A payAmount of 100, or a null or empty order
                    // code, goes to dispatchPayResult instead.
                    if (it.data?.orderCode.isNullOrEmpty() || it.data?.payAmount != 0) {
                        dispatchPayResult(currentParams?.payChannel ?: 0, it)
                    } else {
                        // 实付金额为0，无需第三方支付
                        Timber.d("no_money逻辑了")
                        notifyPaySuccess()
                    }
                } else {
                    // Cleared so a failed attempt leaves no order from an earlier attempt on the
                    // params.
                    currentParams?.payResult = null
                    currentParams?.orderCode = null
                    notifyPayFailed(it.code, it.message ?: "下单失败,无信息")
                }
            }
        }
    }

    /**
     * The list always holds the game product first. It gets a second product only when
     * valviRexInfo is present. The parameter shadows the field of the same name.
     */
    fun buildTakeOrderParams(
        takeOrder: TakeOrderInfo,
        currentParams: PayParams
    ): TakeOrderParams {
        val products = ArrayList<Product>()
        val gameProduct = Product(
            currentParams.pCode,
            takeOrder.count,
            takeOrder.cpExtra,
            takeOrder.appKey,
            currentParams.pName,
            currentParams.pPrice,
            takeOrder.cpOrderId,
            currentParams.productRealPrice,
            currentParams.giveLeCoinInfo?.token,
            Voucher(currentParams.voucherId),
            AgentPayType.getCombinedCode(null)
        )
        products.add(gameProduct)
        if (currentParams.valviRexInfo != null) {
            // If no good's id matches, the extra product falls back to "" and 0 values, but still
            // carries valviRexInfo's combined code and token.
            val extraProductRsp = currentParams.valviRexInfo?.goods?.firstOrNull {
                it.goodId == currentParams.valviRexInfo?.goodId
            }
            val extraProduct = Product(
                extraProductRsp?.goodId ?: "",
                1,
                null,
                extraProductRsp?.appKey ?: "",
                extraProductRsp?.goodName ?: "",
                extraProductRsp?.originPrice ?: 0,
                null,
                extraProductRsp?.price ?: 0,
                null,
                null,
                AgentPayType.getCombinedCode(currentParams.valviRexInfo),
                extraProductRsp?.attachJson,
                currentParams.valviRexInfo?.token,
            )
            products.add(extraProduct)
        }
        return TakeOrderParams(products)
    }

    fun dispatchPayResult(
        payType: Int,
        payResultEntity: DataResult<PayResultEntity>
    ) {
        // Success needs both the flag and non-null data. A successful result with no data is
        // reported as a failed order.
        val result = payResultEntity.data
        if (payResultEntity.isSuccess && result != null) {
            currentParams?.orderCode = result.orderCode
            currentParams?.payResult = result
            Timber.d("开始第三方支付payType=%s", payType)
            // From submitOrder the key is payChannel, and from OwnPayClient it is the channel in
            // the order response. Any type not registered in init fails with -1.
            val client = clientsByType?.get(payType)
            if (client == null) {
                val message = "支付方式不支持"
                notifyPayFailed(-1, message)
            } else {
                currentParams?.let {
                    client.params = it
                }
                // The client gets an adapter that wraps this instance as its owner before it
                // receives the order result.
                client.owner = PayCallbackAdapter(this)
                client.onPayResult(result)
            }
        } else {
            val message = "下单失败,无信息"
            Timber.d(
                "下单出错原因%s   %s",
                payResultEntity.message,
                PayController.getCurrentActivity(),
            )
            notifyPayFailed(payResultEntity.code, payResultEntity.message ?: message)
        }
    }

    /**
     * Serves as the initializer of the lazy interactor property.
     */
    object PayInteractorProvider : Function0<PayInteractor> {
        override fun invoke(): PayInteractor {
            val koinApp = (KoinHolder.koin ?: error("KoinApplication has not been started"))
                ?: throw IllegalStateException("KoinApplication has not been started")
            return koinApp.get()
        }
    }
}
