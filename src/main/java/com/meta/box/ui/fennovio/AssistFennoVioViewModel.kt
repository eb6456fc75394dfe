/*
 * Backs the payment step of the purchase screen. It builds PayParams, works out coupon labels and
 * preferential prices, checks real-name data, places orders and describes which pay channels the
 * device can use. Results go out through the LiveData fields or through callbacks from the caller.
 * The work runs in viewModelScope, so it stops when the ViewModel is cleared. It also keeps an
 * integer from TTai config 1333. A forever observer registered in init fills that cache, onCleared
 * removes the observer, and getCachedConfigValue reads the cache, falling back to the interactor's
 * current configs when it is empty.
 */
package com.meta.box.ui.fennovio

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.util6.formatVersion
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.QuameTiaPayParams
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayChannelList
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import com.meta.box.data.model.privilege.UserBalance
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import timber.log.Timber

class AssistFennoVioViewModel(
    val metaRepository: MetaApiService,
    private val metaApp: Application,
    private val tTaiInteractor: TTaiInteractor
) : ViewModel() {


    /**
     * Null until config 1333 has been parsed. It keeps its last good value when a later parse
     * fails.
     */
    private var cachedConfigValue: Int? = null

    private val ttaiConfigObserver =
        Observer<List<TTaiConfig>?> { loadCachedConfig(it) }

    /** Available pay channels. */
    val payChannelList = MutableLiveData<DataResult<PayChannelList>>()

    /** Available coupons. */
    val couponList = MutableLiveData<ArrayList<CouponInfo>>()

    /** Result of a coupon selection: [Triple]<(coupon, updated params, label text)> */
    val couponSelection = MutableLiveData<Triple<CouponInfo?, PayParams, String>>()

    /** [Pair]<(discount result, user balance)> */
    val discountResult = MutableLiveData<Pair<PaymentDiscountResult?, UserBalance?>>()

    /** Resolved Meta app info. */
    val metaAppInfo = MutableLiveData<MetaAppInfoEntity>()

    /**
     * Looked up from the global Koin context on first use, not when the ViewModel is constructed.
     */
    private val metaApiServiceLazy = lazy { GlobalContext.get().get<MetaKVStore>() }

    /**
     * Requests configs 1333 and 3001 asynchronously. Meanwhile the observer picks up whatever the
     * interactor publishes, including a value that is already present.
     */
    init {
        viewModelScope.launch {
            tTaiInteractor.fetchTTaiConfigs(listOf(1333, 3001))
        }
        // observeForever has no lifecycle owner, so onCleared must remove this observer or the
        // interactor keeps the ViewModel reachable.
        tTaiInteractor.publicConfigs.observeForever(ttaiConfigObserver)
    }

    companion object {
        @JvmStatic
        fun fromQuameTia(params: QuameTiaPayParams): PayParams {
            return PayParams().apply {
                agentPayVersion = AgentPayVersion.VERSION_INTERNAL_PURCHASE
                pName = params.pName
                pCode = params.pid
                pCount = 1
                pPrice = params.realPrice
                gamePackageName = params.gamePackageName
                purchasePayParams = params
            }
        }
    }

    fun findResIdBean(category: String): ResIdBean {
        // Falls back to a default ResIdBean when nothing is stored for the category, so callers
        // never get null.
        return metaApiServiceLazy.value.analyticKV.getLaunchResIdBean(category) ?: ResIdBean()
    }

    fun rechargeCheckRealName(
        name: String,
        number: String,
        callback: (DataResult<Boolean>) -> Unit
    ) = viewModelScope.launch {
        // Each emission of the real-name check is passed to the callback in the context of
        // viewModelScope. The returned Job lets callers cancel the check.
        metaRepository.checkRealName(name, number).collect(
            ResultCollector(callback)
        )
    }

    /** Caches the numeric value of TTai config 1333, if present. */
    fun loadCachedConfig(configs: List<TTaiConfig>?) {
        // A null or empty list, or a list without id 1333, leaves the cache untouched.
        if (configs.isNullOrEmpty()) return
        val config = configs.find {
            it.id == 1333
        } ?: return
        try {
            // A non-numeric value throws, and the exception is swallowed, so the previous cached
            // value remains.
            cachedConfigValue = config.value.toInt()
        } catch (_: Exception) {
        }
    }

    fun getCachedConfigValue(): Int {
        // Retries from the interactor's current value in case the observer has not delivered yet.
        // The result is still 0 when no integer is available.
        if (cachedConfigValue == null) {
            loadCachedConfig(tTaiInteractor.publicConfigs.value)
        }
        return cachedConfigValue ?: 0
    }

    /**
     * Forwards every emitted result straight to the callback, with no filtering.
     */
    private class ResultCollector(
        private val callback: (DataResult<Boolean>) -> Unit
    ) : FlowCollector<DataResult<Boolean>> {
        override suspend fun emit(data: DataResult<Boolean>) {
            callback(data)
        }
    }

    fun onCouponSelected(coupon: CouponInfo?, payParams: PayParams) {
        // Counts the coupons whose limit the price meets. For example, price 600 with limits 500
        // and 1000 gives 1. The count is null when couponList has never been set.
        val couponCount = couponList.value?.count { it.limitAmount <= payParams.pPrice }
        val priceText = if (coupon == null) {
            // With no coupon chosen, the label either says none are usable or shows how many are.
            when {
                couponCount == null || couponCount == 0 -> metaApp.getString(R.string.pay_coupon_null)
                else -> metaApp.getString(R.string.pay_coupon_use_number, couponCount.toString())
            }
        } else {
            when (coupon.couponType) {
                1 -> {
                    val priceStr =
                        formatVersion(coupon.deductionAmount)
                    metaApp.getString(R.string.pay_coupon_number, priceStr)
                }

                else -> {
                    // Drops a trailing .0. Discount 8.0 gives 80 % 10 == 0 and prints 8, while 8.5
                    // gives 85 % 10 == 5 and prints 8.5.
                    val priceStr =
                        if ((coupon.discount * 10) % 10f == 0f) "${((coupon.discount * 10) / 10).toInt()}"
                        else "${(coupon.discount * 10) / 10}"
                    metaApp.getString(
                        R.string.pay_coupon_number,
                        metaApp.getString(R.string.coupon_discount, priceStr)
                    )
                }
            }
        }
        // payParams is changed in place, so the caller's object and the posted one are the same
        // instance. Any other coupon type, or a null coupon, resets preferentialPrice to 0.
        when (coupon?.couponType) {
            1 -> {
                payParams.apply {
                    preferentialPrice = coupon.deductionAmount.toFloat()
                }
            }

            2 -> {
                payParams.apply {
                    preferentialPrice = getDiscountPrice(coupon, payParams)
                }
            }

            else -> {
                payParams.apply {
                    preferentialPrice = 0F
                }
            }
        }
        payParams.apply {
            // A null coupon clears both ids, so a deselection leaves no earlier coupon ids on the
            // params.
            baseCouponId = coupon?.baseCouponId
            voucherId = coupon?.couponId
        }
        Timber.d(
            "优惠券价格计算后的 %s $priceText",
            payParams.preferentialPrice
        )
        // postValue can be called off the main thread. If several posts happen before delivery,
        // observers see only the latest value.
        couponSelection.postValue(Triple(coupon, payParams, priceText))
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the observeForever call in init.
        tTaiInteractor.publicConfigs.removeObserver(ttaiConfigObserver)
    }

    /**
     * Takes the internal-purchase order; each result reaches the callback on the main thread.
     */
    fun takeOrder(info: TakeOrderInfo, callback: (DataResult<TakeOrderResult>) -> Unit) {
        viewModelScope.launch {
            // Collection runs until the flow completes or the ViewModel is cleared. Each result is
            // switched to the main dispatcher before the callback runs.
            metaRepository.takeOrder(info).collect { result ->
                withContext(Dispatchers.Main) { callback(result) }
            }
        }
    }

    fun startPayCheck(payParams: PayParams) {
        viewModelScope.launch {
            getCoupon(payParams)
        }
    }

    fun launchRechargeFlow(params: PayParams) =
        viewModelScope.launch {
            AssistFennoVioDiscountCoroutine(params, this@AssistFennoVioViewModel).run()
        }

    fun getPayChannelInfo(channel: Int): PayChannelInfo? {
        // Returns display info for a channel id, where isInstall tells whether the device can use
        // that channel. Unknown ids return null.
        return when (channel) {
            1 -> {
                val pm = metaApp.packageManager
                // Alipay counts as installed if any activity resolves this scheme URI.
                val aliIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")
                )
                PayChannelInfo().apply {
                    payChannel = channel
                    wayName = metaApp.getString(R.string.pay_channel_ali)
                    wayIcon = R.drawable.icon_pay_channel_ali
                    isInstall = (aliIntent.resolveActivity(pm) != null)
                }
            }
            2 -> {
                val pm = metaApp.packageManager
                // getPackageInfo throws when the package is absent. runCatching turns that into
                // null, so isInstall becomes false.
                val packageInfo = kotlin.runCatching {
                    pm.getPackageInfo("com.tencent.mm", 0)
                }.getOrNull()
                PayChannelInfo().apply {
                    payChannel = channel
                    wayName = metaApp.getString(R.string.pay_channel_wx)
                    wayIcon = R.drawable.icon_pay_channel_wx
                    isInstall = (packageInfo != null)
                }
            }
            3 -> {
                PayChannelInfo().apply {
                    payChannel = channel
                    wayName = metaApp.getString(R.string.pay_channel_help_pay)
                    wayIcon = R.drawable.icon_pay_channel_bangfu
                    // Channels 3 and 16 need no app and are always marked installed.
                    isInstall = true
                }
            }

            4 -> {
                val pm = metaApp.packageManager
                val packageInfo = kotlin.runCatching {
                    pm.getPackageInfo("com.tencent.mobileqq", 0)
                }.getOrNull()
                PayChannelInfo().apply {
                    payChannel = channel
                    wayName = metaApp.getString(R.string.pay_channel_qq)
                    wayIcon = R.drawable.icon_pay_channel_qq
                    isInstall = (packageInfo != null)
                }
            }

            16 -> {
                PayChannelInfo().apply {
                    payChannel = channel
                    wayName = metaApp.getString(R.string.pay_channel_similute)
                    wayIcon = R.drawable.bg_pay_channel_simulate
                    isInstall = true
                }
            }

            32 -> {
                // Channel 32 is offered only while the leCoinPayment toggle is 0. Otherwise the
                // method returns null.
                if (PandoraToggle.leCoinPayment == 0) {
                    PayChannelInfo().apply {
                        payChannel = channel
                        wayName = metaApp.getString(R.string.pay_channel_lecoin)
                        wayIcon = R.drawable.icon_pay_lecoin
                        isInstall = true
                    }
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }
}
