/*
 * Wraps the pay API service's flows for coupons, order status, pay channels, order placement and
 * recharge polling, and hands each emitted result to a caller's callback on the main thread.
 * Suspend methods collect in the caller's coroutine; the non-suspend ones launch in GlobalScope
 * and return at once, some through helper classes that receive this instance. At construction the
 * object registers itself on CpEventBus, so posted pay results are passed to payResultListener and
 * balance updates are posted into leCoinBalance.
 */
package com.meta.box.data.interactor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.UserBalanceUpdateEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.pay.CouponResult
import com.meta.box.data.model.pay.ValviRexInfo
import com.meta.box.data.model.pay.FennoVioResultEvent
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.TakeOrderParams
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import com.meta.box.data.model.pay.PayChannelList
import com.meta.box.data.model.pay.mobile.MobilePointsParam
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.privilege.UserBalance
import app.elvotec.CpEventBus
import app.dao.MetaAppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext
import pay.PayResultCallback
import com.meta.box.data.model.pay.RetentionCoupon
import timber.log.Timber

class PayInteractor(
    val metaRepository: MetaApiService,
    val metaApp: Application,
    private val metaAppInfoDao: MetaAppDao,
) {

    fun refreshPayOrder(orderId: String) {
        // Launched in GlobalScope, so the work is tied to no lifecycle and the caller gets no Job
        // to cancel it.
        GlobalScope.launch { PayCloseOrderCoroutine(this@PayInteractor, orderId).run() }
    }

    /**
     * Each emitted value gets its own switch to Dispatchers.Main, so block always runs on the UI
     * thread, and the call suspends until the flow completes. The repository takes the amount
     * first: getCouponList("pkg", 600, true) calls getCouponList(600, "pkg", true).
     */
    suspend fun getCouponList(
        packageId: String?,
        leFen: Long,
        need_buy: Boolean,
        block: (DataResult<CouponResult>) -> Unit,
    ) = metaRepository.getCouponList(leFen, packageId, need_buy)
        .collect { value -> withContext(Dispatchers.Main) { block(value) } }


    /**
     * The repository takes userId before orderId, the reverse of this method's parameters.
     */
    suspend fun queryOrderStatus(orderId: String, userId: Long, handler: (DataResult<*>) -> Unit) =
        metaRepository.queryOrderStatus(userId, orderId)
            .collect { value -> withContext(Dispatchers.Main) { handler(value) } }

    /** Fetches the retention coupon for this game and amount; each result reaches the callback on the main thread. */
    suspend fun getRetentionCoupon(packageName: String, rechargeAmount: Long, callback: (DataResult<RetentionCoupon>) -> Unit) =
        metaRepository.getRetentionCoupon(packageName, rechargeAmount).collect(RetentionCouponCollector<Any>(callback))



    /**
     * 先根据包名查询 gameId
     */
    suspend fun getGameId(packageName: String): String? =
        metaRepository.getGameInfoByPackageName(packageName)?.data?.id?.toString()

    /**
     * The callback's parameter is nullable, but it is invoked once for every value the flow emits.
     */
    suspend fun getPayChannels(func: (dataResult: DataResult<PayChannelList>?) -> Unit) {
        metaRepository.getPayChannels()
            .collect { value -> withContext(Dispatchers.Main) { func(value) } }
    }

    /**
     * Set by the caller; while it is null, pay results are only logged and then dropped.
     */
    var payResultListener: PayResultCallback<FennoVioResultEvent>? = null


    @Subscribe
    fun onEvent(payResultEntity: FennoVioResultEvent) {
        // If processInfo is null, error throws IllegalStateException here, so the listener below
        // is never notified of that result.
        Timber.i("收到支付结果: %s , 进程: %s extra: %s",
            payResultEntity.payStatus,
            (kotlin.jvm.internal.AppHelpers.processInfo ?: error("startup has not been started")).processType,
            payResultEntity.payOrderId)
        payResultListener?.onResult(payResultEntity)
    }

    /**
     * Written only by the balance event handler below, through postValue.
     */
    val leCoinBalance = MutableLiveData<Long>()
    val rechargeStatus: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The same object as rechargeStatus, not a copy, so observers of either name see the same
     * values.
     */
    val rechargeStatusLive: MutableLiveData<Boolean> = rechargeStatus

    /**
     * Resolved from Koin's global container on first access and then cached, so Koin must already
     * be started when this is first read.
     */
    val payServiceLazy by lazy {
        GlobalContext.get().get<ControllerInteractor>()
    }

    /**
     * The amount goes first in the repository call, ahead of the package name.
     */
    suspend fun getAllCouponList(
        packageName: String?,
        point: Long,
        needByCoupon: Boolean,
        callback: (DataResult<CouponResult>) -> Unit
    ) = metaRepository.getAllCouponList(point, packageName, needByCoupon)
        .collect { value -> withContext(Dispatchers.Main) { callback(value) } }

    suspend fun getPaymentInfo(
        gameId: String,
        gameType: Int,
        realPrice: Int,
        callback: (DataResult<*>) -> Unit,
    ) {
        // The repository's argument order is gameType, realPrice, gameId, not the order of this
        // method's parameters.
        metaRepository.getPaymentInfo(gameType, realPrice, gameId)
            .collect { value -> withContext(Dispatchers.Main) { callback(value) } }
    }

    suspend fun receiveCoupon(
        gameId: String,
        gameType: String,
        cpOrderId: String,
        deliverInfo: String,
        callback: (DataResult<*>) -> Unit,
    ) {
        // Each emission is delivered on the main thread, and the call suspends until the flow
        // ends.
        metaRepository.receiveCoupon(gameId, gameType, cpOrderId, deliverInfo)
            .collect { value -> withContext(Dispatchers.Main) { callback(value) } }
    }

    /**
     * Loads the pay channels for a game's product; the callback gets them and the game id on the
     * main thread.
     */
    fun launchPayment(
        gameName: String,
        packageName: String,
        productCode: String,
        productPrice: Int,
        appKey: String?,
        callback: (DataResult<PayChannelList>, String) -> Unit,
    ) {
        // A null appKey is passed on as an empty string; the helper gets this instance, so it can
        // use the repository.
        GlobalScope.launch { GetPayChanelCoroutine(
            this@PayInteractor,
            gameName,
            appKey.orEmpty(),
            productCode,
            productPrice,
            packageName,
            callback
        ).run() }
    }

    /**
     * Places an own order for the chosen channel; the result reaches the callback on the main
     * thread.
     */
    fun submitPayOrder(
        payChannel: Int,
        orderInfo: TakeOrderInfo,
        callback: (DataResult<PayResultEntity>) -> Unit
    ) {
        // Returns immediately, so the callback can run after the calling screen is gone.
        GlobalScope.launch {
            metaRepository.placeOrder(payChannel, orderInfo)
                .collect { value -> withContext(Dispatchers.Main) { callback(value) } }
        }
    }

    /**
     * Pays a taken order from the LeCoin balance; the result reaches the callback on the main
     * thread.
     */
    fun doFenviVex(
        takeOrderResult: DataResult<TakeOrderResult>,
        callback: (DataResult<TakeOrderResult>) -> Unit
    ) {
        GlobalScope.launch {
            // The whole taken-order result, not only its data, is passed to the LeCoin order call.
            metaRepository.placeLeCoinOrder(takeOrderResult)
                .collect { value -> withContext(Dispatchers.Main) { callback(value) } }
        }
    }

    /**
     * Takes an intermodal (in-app purchase) order; the result reaches the callback on the main
     * thread.
     */
    fun submitIntermodalPay(
        orderInfo: TakeOrderInfo,
        callback: (DataResult<TakeOrderResult>) -> Unit
    ) {
        GlobalScope.launch {
            // Same pattern as submitPayOrder, but it takes the order without choosing a channel.
            metaRepository.takeOrder(orderInfo)
                .collect { value -> withContext(Dispatchers.Main) { callback(value) } }
        }
    }

    /**
     * Places the order for the chosen channel; the result reaches the callback on the main thread.
     */
    fun submitPurchaseOrder(
        payChannel: Int,
        takeOrderParams: TakeOrderParams,
        mobilePointsParam: MobilePointsParam?,
        callback: (DataResult<PayResultEntity>) -> Unit
    ) {
        GlobalScope.launch {
            // mobilePointsParam may be null and is passed on unchanged.
            metaRepository.takeOrderV3(takeOrderParams, payChannel, mobilePointsParam)
                .collect { value -> withContext(Dispatchers.Main) { callback(value) } }
        }
    }

    fun submitDiscountInfo(
        paymentDiscountInfo: PaymentDiscountInfo,
        function1: (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit
    ) {
        // The callback receives a pair in which either the discount result or the user balance may
        // be null.
        GlobalScope.launch { LeCoinDiscountRequest(this@PayInteractor, paymentDiscountInfo, function1).request() }
    }

    val valviRexInfo = MutableLiveData<ValviRexInfo>()
    /**
     * Another name for the same LiveData as valviRexInfo.
     */
    val valviRexInfoLive: MutableLiveData<ValviRexInfo> = valviRexInfo

    // Returns null when the local query fails
    suspend fun getMetaAppInfo(packageName: String): MetaAppInfoEntity? =
        runCatching {
            // runCatching catches every Throwable, cancellation included, and getOrNull turns it
            // into null.
            metaAppInfoDao.queryByPackageName(packageName)
        }.getOrNull()


    @Subscribe
    fun onEvent(payResultEntity: UserBalanceUpdateEvent) {
        // Handles a different event type than the handler above; the bus chooses the handler by
        // the event's class.
        Timber.i("收到用户余额变化结果: %s , 进程: %s ",
            payResultEntity.leCoinNum,
            (kotlin.jvm.internal.AppHelpers.processInfo ?: error("startup has not been started")).processType
        )
        // postValue hands the value over to the main thread, so this works from any thread; if
        // several values are posted before delivery, observers receive only the last one.
        leCoinBalance.postValue(payResultEntity.leCoinNum)
    }


    suspend fun rechargeLoop(payOrderId: String, func: (dataResult: DataResult<Boolean>?) -> Unit) {
        // Forwards each value of the polling flow to func on the main thread and suspends until
        // the flow completes.
        metaRepository.rechargeLoop(payOrderId)
            .collect { value -> withContext(Dispatchers.Main) { func(value) } }
    }

    /**
     * Property initializers and init blocks run in source order, so registering last means every
     * LiveData exists before any event can reach the handlers.
     */
    init {
        CpEventBus.register(this)
    }


}
