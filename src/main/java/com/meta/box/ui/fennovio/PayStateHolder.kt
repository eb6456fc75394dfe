/*
 * Holds the state behind a payment screen: the current PayParams, the coupon lists and the pay
 * channel list. It runs coupon loading, channel building and payment start, and reports every
 * outcome through viewCall. Coupon results flow from refreshCouponList into applyCouponLists,
 * which picks the largest usable coupon, writes its price and ids into payParams, pushes the
 * params to the view and then shows the coupon. startPay reads the selected channel from the view,
 * maps it for V1, checks app install, in-progress and guest state, then hands payParams to
 * PayController. viewCall and payParams must be set before these methods run, because each of them
 * reads payParams or calls viewCall.
 */
package com.meta.box.ui.fennovio

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.MobilePointsInteractor
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.GiveLeCoinInfo
import com.meta.box.data.model.pay.ValviRexInfo
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayParams
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.analytics.EventCatalog
import org.koin.core.context.GlobalContext
import app.kv.MetaKVStore
import app.util6.GuestPayUtil
import app.util6.ToastUtil2
import app.util6.formatVersion
import timber.log.Timber

class PayStateHolder(
    val metaApp: Application,
) {
    /**
     * Must be assigned before any method that reaches the view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewCall: AssistFennoVioCallbacks

    /**
     * Each interactor here is resolved from the Koin global context on first access, so Koin must
     * already be started by then.
     */
    private val userInteractor: AccountInteractor by lazy { GlobalContext.get().get<AccountInteractor>() }
    private val analyticKvProvider: MetaKVStore by lazy { GlobalContext.get().get<MetaKVStore>() }
    val couponInteractor: PayInteractor by lazy { GlobalContext.get().get<PayInteractor>() }
    val mobilePointsInteractor: MobilePointsInteractor by lazy { GlobalContext.get().get<MobilePointsInteractor>() }
    val gameInteractor: UserPrivilegeInteractor by lazy { GlobalContext.get().get<UserPrivilegeInteractor>() }
    val kfInteractor by lazy { GlobalContext.get().get<TTaiInteractor>() }
    val h5PageConfigInteractor by lazy { GlobalContext.get().get<H5PageConfigInteractor>() }

    var pollIntervalMs = 100
    var mobilePointRate = 240
    var refreshRetries = 3
    var payRetries = 3

    var gameInfo: MetaAppInfoEntity? = null
    var payParams: PayParams? = null
    /**
     * After applyCouponLists this holds only coupons of type 1 or 2. It is null after
     * clearCouponLists or when the server sent no received list.
     */
    var receivedCoupons: ArrayList<CouponInfo>? = null
    var unreceivedCoupons: ArrayList<CouponInfo>? = null
    var mobilePointsSupported: Boolean = false
    var valviRexInfo: ValviRexInfo? = null

    /**
     * Coroutines launched here run on the main dispatcher unless one is given; refreshCouponList
     * moves its work to IO.
     */
    val scope = MainScope()
    /**
     * loadPayChannels only appends to this list and never clears it.
     */
    var payChannels = ArrayList<PayChannelInfo>()

    /**
     * Usable received coupons are ranked by getCouponAmount and the top one becomes the applied
     * coupon. For example, with pPrice 1000 and two usable type 1 coupons deducting 300 and 500,
     * the 500 coupon wins and preferentialPrice becomes 500.0.
     */
    private fun applyCouponLists(received: ArrayList<CouponInfo>?, unreceived: ArrayList<CouponInfo>?) {
        val unreceivedCouponCount = unreceived?.size ?: 0

        // Coupon types other than 1 and 2 are dropped here. The result is null only when received
        // is null.
        val filterList = received?.filterTo(ArrayList()) { it.couponType == 2 || it.couponType == 1 }
        val sortList = ArrayList<CouponInfo>()
        if (unreceived != null) {
            // CouponComparator is built with this holder, so the order of unreceived coupons can
            // depend on the current payParams.
            sortList.addAll(unreceived.sortedWith(CouponComparator<CouponInfo>(this)))
        }

        receivedCoupons = filterList
        unreceivedCoupons = sortList

        // A null received list returns before payParams is touched, so preferentialPrice,
        // baseCouponId and voucherId keep whatever values they had before.
        if (filterList == null) {
            viewCall.showCouponDialog(null, metaApp.getString(R.string.pay_coupon_null), gameInfo, 0, unreceivedCouponCount)
            return
        }

        val availableCoupons = filterList.filter { isCouponUsable(it) }
        // Null when no coupon is usable. When two coupons tie, the one earlier in the list is
        // kept.
        val maxAmountCoupon = availableCoupons.maxByOrNull { getCouponAmount(it) }
        when (maxAmountCoupon?.couponType) {
            1 -> {
                payParams?.preferentialPrice = maxAmountCoupon.deductionAmount.toFloat()
            }
            2 -> {
                payParams?.let { p ->
                    if (maxAmountCoupon.discount != 0f) {
                        //计算折扣优惠
                        val discountPrice = p.getDiscountPrice(
                            maxAmountCoupon,
                            p
                        )
                        // A type 2 coupon whose discount is 0 leaves preferentialPrice at its
                        // previous value.
                        p.preferentialPrice = discountPrice
                    }
                }
            }
            else -> payParams?.preferentialPrice = 0f
        }
        // With no usable coupon, both ids become null, so no coupon is sent with the payment.
        payParams?.baseCouponId = maxAmountCoupon?.baseCouponId
        payParams?.voucherId = maxAmountCoupon?.couponId
        Timber.d("优惠券价格计算后的 %s ", payParams?.preferentialPrice)

        // The updated params reach the view before the coupon dialog, so the dialog follows the
        // newly computed price.
        viewCall.refreshPayParams(payParams)
        if (maxAmountCoupon == null) {
            viewCall.showCouponDialog(null, metaApp.getString(R.string.pay_coupon_null),
                gameInfo,
                0,
                unreceivedCouponCount
            )
        } else {
            // On an initial request, refreshCouponList later overwrites this reqId with the reqId
            // of the list response.
            payParams?.reqId = maxAmountCoupon.reqId
            when (maxAmountCoupon.couponType) {
                1 -> {
                    //多少金额抵扣券
                    val string = formatVersion(maxAmountCoupon.deductionAmount)
                    val couponString = metaApp.getString(R.string.pay_coupon_number, string)
                    viewCall.showCouponDialog(maxAmountCoupon, couponString,
                        gameInfo,
                        receivedCoupons?.size ?: 0,
                        unreceivedCouponCount
                    )
                }
                else -> {
                    //折扣券
                    val dis = maxAmountCoupon.discount
                    // Shows the discount without a decimal when it is whole. A discount of 8.0
                    // gives 80 % 10 = 0, so it shows as "8". A discount of 8.5 gives 85 % 10 = 5,
                    // so it shows as "8.5".
                    val disStr = if (dis * 10f % 10f == 0f) (dis * 10f / 10f).toInt().toString() else (dis * 10f / 10f).toString()
                    val couponString = metaApp.getString(R.string.coupon_discount, disStr)
                    viewCall.showCouponDialog(maxAmountCoupon, couponString,
                        gameInfo,
                        receivedCoupons?.size ?: 0,
                        unreceivedCouponCount
                    )
                }
            }
        }
    }

    /**
     * Used on a failed request: it empties both lists and shows the empty-coupon text with zero
     * counts, and leaves payParams unchanged.
     */
    private fun clearCouponLists() {
        receivedCoupons = null
        unreceivedCoupons = null
        viewCall.showCouponDialog(null, metaApp.getString(R.string.pay_coupon_null),
            gameInfo,
            0,
            0
        )
    }

    /**
     * Ranking value for a coupon: the deduction amount for type 1 and the getDiscountPrice result
     * for type 2. Type 2 with a zero discount, a null payParams or any other type counts as 0.
     */
    private fun getCouponAmount(couponInfo: CouponInfo?): Float {
        return when (couponInfo?.couponType) {
            1 -> couponInfo.deductionAmount.toFloat()
            2 -> {
                payParams?.let { p ->
                    if (couponInfo.discount != 0f) {
                        p.getDiscountPrice(
                            couponInfo,
                            p
                        )
                    } else 0f
                } ?: 0f
            }
            else -> 0f
        }
    }

    /**
     * This does nothing unless the give-coin toggle is on, the version is not V1, and payParams
     * and its package name are both non-null. The callback both stores and shows the result, and
     * data of any other type ends up as null.
     */
    fun loadGiveLeCoinNumber(payType: Int) {
        if (PandoraToggle.isOpenGiveLeCoin) {
            if (payParams?.agentPayVersion != AgentPayVersion.VERSION_V1) {
                scope.launch {
                    payParams?.let {
                        it.gamePackageName?.let { packageName ->
                            couponInteractor.getPaymentInfo(packageName, payParams?.pPrice ?: 0, payType
                            ) { result ->
                                payParams?.giveLeCoinInfo = result.data as? GiveLeCoinInfo
                                viewCall.showGiveLeCoin(result.data as? GiveLeCoinInfo)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for unknown types, and for type 32 when leCoinPayment is not 0. Types 3, 16, 32
     * and 69 are always marked installed; the others are probed on the device.
     */
    private fun createPayChannel(type: Int, context: Application): PayChannelInfo? {

        val channel = PayChannelInfo()
        channel.payChannel = type

        // Attaches the channel's display entry from the server list, matched by channel number, or
        // null when there is no match.
        channel.channelShow = payParams?.payChannelList?.channelShowList?.firstOrNull { it?.channel == type}

        when (type) {
            1 -> {
                val tags = "alipays://platformapi/startApp"
                // The channel counts as installed when some activity can handle this URI.
                val resolveInfo = Intent(Intent.ACTION_VIEW, Uri.parse(tags)).resolveActivity(context.packageManager)
                val install = if (resolveInfo != null) true else false
                channel.wayName = metaApp.getString(R.string.pay_channel_ali)
                channel.wayIcon = R.drawable.icon_pay_channel_ali
                channel.isInstall = install
            }
            2 -> {
                val install = if (validApp(context, "com.tencent.mm")) true else false
                channel.wayName = metaApp.getString(R.string.pay_channel_wx)
                channel.wayIcon = R.drawable.icon_pay_channel_wx
                channel.isInstall = install
            }

            3 -> {
                channel.wayName = metaApp.getString(R.string.pay_channel_help_pay)
                channel.wayIcon = R.drawable.icon_pay_channel_bangfu
                channel.isInstall = true
            }

            4 -> {
                val install = if (validApp(context, "com.tencent.mobileqq")) true else false
                channel.wayName = metaApp.getString(R.string.pay_channel_qq)
                channel.wayIcon = R.drawable.icon_pay_channel_qq
                channel.isInstall = install
            }

            32 -> {
                if (PandoraToggle.leCoinPayment == 0) {
                    channel.wayName = metaApp.getString(R.string.pay_channel_lecoin)
                    channel.wayIcon = R.drawable.icon_pay_lecoin
                    channel.isInstall = true
                } else {
                    return null
                }
            }
            16 -> {
                channel.wayName = metaApp.getString(R.string.pay_channel_similute)
                channel.wayIcon = R.drawable.bg_pay_channel_simulate
                channel.isInstall = true
            }

            69 -> {
                // Side effect: building a type 69 channel marks mobile points as supported.
                mobilePointsSupported = true
                channel.wayName = metaApp.getString(R.string.pay_channel_mobile_points)
                channel.wayIcon = R.drawable.icon_pay_channel_mobile
                channel.isInstall = true
            }

            else -> return null
        }
        return channel
    }

    // 判断应用是否已安装
    private fun validApp(context: Context, packageName: String): Boolean {
        // Any throwable, including the not-found exception from getPackageInfo, counts as not
        // installed.
        val info = try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: Throwable) {
            null
        }
        return info != null
    }

    /**
     * Read from the key-value store on each access. A new ResIdBean is returned when the store has
     * none for the package.
     */
    val resIdBean: ResIdBean
        get() = analyticKvProvider.analyticKV.getLaunchResIdBean(payParams?.gamePackageName ?: "") ?: ResIdBean()

    fun isCouponRefreshing(): Boolean {
        // Only an explicit true counts; a null LiveData value reads as not refreshing.
        return couponInteractor.rechargeStatusLive.value == true
    }

    /**
     * Coupons with a null code need status 1. Coupons with a code ignore status, and
     * validDurationType 1 skips the end-time check. An endValidTime of -1 means the coupon never
     * expires. For example, with pPrice 600 a limitAmount of 500 passes and 1000 fails; with no
     * payParams the price counts as 0.
     */
    fun isCouponUsable(data: CouponInfo): Boolean {
        val curTime = System.currentTimeMillis()
        return if (data.code == null) {
            data.limitAmount <= (payParams?.pPrice ?: 0) &&
                data.status == 1 &&
                data.startValidTime <= curTime &&
                (data.endValidTime == -1L || data.endValidTime >= curTime)
        } else {
            data.limitAmount <= (payParams?.pPrice ?: 0) &&
                data.startValidTime <= curTime &&
                ((data.validDurationType == 1) || data.endValidTime == -1L || data.endValidTime >= curTime)
        }
    }

    fun refreshCouponList(isInitialReq: Boolean) {
        scope.launch(Dispatchers.IO) {
            // gameInfo is replaced on the IO dispatcher before the coupon request starts, so the
            // dialogs shown from the callback receive it.
            gameInfo = couponInteractor.getMetaAppInfo(payParams?.gamePackageName ?: "")

            val toggle = PandoraToggle.isOpenCouponReceiveToggle
            if (toggle) {
                // With the receive toggle on, both received and unreceived lists are fetched. With
                // it off, getCouponList is used and unreceivedCoupons ends up as an empty list.
                couponInteractor.getAllCouponList(payParams?.gamePackageName ?: "", payParams?.pPrice?.toLong() ?: 0L, isInitialReq) { result ->
                    if (result.isSuccess) {
                        applyCouponLists(result.data?.receivedList, result.data?.unReceivedList)
                    } else {
                        clearCouponLists()
                    }
                    if (isInitialReq) {
                        // Runs after applyCouponLists, so on the initial request the response
                        // reqId replaces the one taken from the chosen coupon.
                        payParams?.reqId = result.data?.reqId
                        viewCall.reportPayEvent(payParams, result.data?.reqId, EventCatalog.EVENT_SLOT_C2)
                    }
                }
            } else {
                couponInteractor.getCouponList(payParams?.gamePackageName ?: "", payParams?.pPrice?.toLong() ?: 0L, isInitialReq) { result ->
                    if (result.isSuccess) {
                        applyCouponLists(result.data?.receivedList, null)
                    } else {
                        clearCouponLists()
                    }
                    if (isInitialReq) {
                        payParams?.reqId = result.data?.reqId
                        viewCall.reportPayEvent(payParams, result.data?.reqId, EventCatalog.EVENT_SLOT_C2)
                    }
                }
            }
        }
    }

    /**
     * Copies the stored info into payParams only while it is selected; otherwise payParams has it
     * cleared.
     */
    fun applyValviRexInfo() {
        if (valviRexInfo?.isSel() == true) {
            payParams?.valviRexInfo=valviRexInfo
        } else {
            payParams?.valviRexInfo=null
        }
    }


    /**
     * The parameter is used only for channel 69, where it becomes the mobile phone number in the
     * points params.
     */
    fun startPay(integer: String?) {
        // Resets the shared close flag before a new attempt, so close handling from an earlier
        // payment does not carry over.
        PayController.payCloseHandled.set(false)
        // payChannel is overwritten with getSelectedPayChannel() before the V1 mapping and the
        // install checks below read it.
        payParams?.let { it.payChannel = viewCall.getSelectedPayChannel() }
        // Under V1 the channel is mapped to a payType: 2 to 0, 1 to 2, 4 to 6 and 8 to 7, while
        // any other channel is copied as is. For example, channel 1 sends payType 2.
        if (payParams?.agentPayVersion == AgentPayVersion.VERSION_V1) {
            when (payParams?.payChannel) {
                2 -> payParams?.let { it.payType = 0 }
                1 -> payParams?.let { it.payType = 2 }
                4 -> payParams?.let { it.payType = 6 }
                8 -> payParams?.let { it.payType = 7 }
                else -> payParams?.let { it.payType = it.payChannel }
            }
        }
        val metaUser = userInteractor.userInfoData.value
        // A missing user, a missing uuid or a guest flag all count as guest.
        val isGuest = !(metaUser?.uuid != null && !metaUser.isGuest)
        val payToggle = GuestPayUtil.isGuestPayEnabled()
        Timber.d("isSupportPay isGuest：%s，payToggle：%s，metaUser：%s", isGuest, payToggle, metaUser)
        var isSupportPay = true
        // Only channels 1, 2 and 4 are checked on the device; every other channel passes this
        // step.
        when (payParams?.payChannel ?: 0) {
            2 -> {
                val install = if (validApp(metaApp, "com.tencent.mm")) true else false
                if (!install) {
                    ToastUtil2.showLongToastRes(R.string.pay_not_install_weixin)
                }
                isSupportPay = install
            }
            1 -> {
                val tags = "alipays://platformapi/startApp"
                val resolveInfo = Intent(Intent.ACTION_VIEW, Uri.parse(tags)).resolveActivity(metaApp.packageManager)
                isSupportPay = if (resolveInfo != null) true else false
                if (!isSupportPay) {
                    ToastUtil2.showLongToastRes(R.string.pay_not_install_alipay)
                }
            }
            4 -> {
                val install = if (validApp(metaApp, "com.tencent.mobileqq")) true else false
                if (!install) {
                    ToastUtil2.showLongToastRes(R.string.pay_not_install_qq)
                }
                isSupportPay = install
            }
        }

        // An ongoing payment is checked before guest state, so only one toast or assist-pay prompt
        // appears and nothing is started.
        if (isSupportPay) {
            if (PayController.isPaying()) {
                isSupportPay = false
                ToastUtil2.showLongToast(metaApp.getString(R.string.paying_tips))
            } else if (isGuest && !payToggle) {
                isSupportPay = false
                viewCall.showAssistPay(payParams, 233233233, metaApp.getString(R.string.pay_not_login))
            }
        }
        if (isSupportPay) {
            if (payParams?.payChannel == 69){
                // Copies the current LiveData value. If that value is null, the phone number on
                // the next line is not stored.
                payParams?.mobilePointsParams = mobilePointsInteractor.mobilePointsParam.value
                payParams?.mobilePointsParams?.mobilePhone = integer
            }
            payParams?.let {
                // Loading stays visible for channel 69 and is hidden for all other channels before
                // the payment starts.
                if (it.payChannel != 69) {
                    viewCall.hideLoading()
                }
                // The listener only forwards each PayController outcome to the matching view
                // callback.
                PayController.startPay(it, object : PayResultListener{
                    override fun onHelpPageClosed(params: PayParams?, status: Int?, msg: String?) {
                        viewCall.showAssistPay(params, status, msg)
                    }

                    override fun onHelpPaySucceeded(params: PayParams?) {
                        viewCall.showPayDialog(params)
                    }

                    override fun onPayCancelled(params: PayParams?) {
                        viewCall.dismissPayDialog(params)
                    }
                })
            }
        }
    }

    //通道数据处理
    fun loadPayChannels(metaApp:Application,selPayChannel: Int?) {
        // A missing realPrice counts as 0 in the mobile-points price limit.
        val realPrice = payParams?.realPrice ?: 0
        payParams?.payChannelList?.channelList?.forEach { payChannel ->
            val channel = payChannel.toInt()
            // Channel 69 is skipped when its toggle is off or realPrice is above 2000. For
            // example, 2500 skips it and 2000 keeps it. It is also skipped when the version is not
            // V2, and each skip resets mobilePointsSupported to false.
            if (channel == 69 && (!PandoraToggle.isMobileIntegralOpen || realPrice > 2000)) {
                Timber.i("跳过移动积分")
                mobilePointsSupported = false
                return@forEach
            }
            if (channel == 69 && payParams?.agentPayVersion != AgentPayVersion.VERSION_V2) {
                Timber.i("跳过移动积分")
                mobilePointsSupported = false
                return@forEach
            }
            val payChanelInfo: PayChannelInfo? = createPayChannel(channel,metaApp)
            if (payChanelInfo != null) {
                payChannels.add(payChanelInfo)
            }
        }
        // Help pay, type 3, is appended after the server channels only when the toggle is on, the
        // server allows it and the version is V2.
        if (PandoraToggle.isOpenHelpPay && payParams?.payChannelList?.helpPay == true) {
            if (payParams?.agentPayVersion == AgentPayVersion.VERSION_V2) {
                val payChanelInfo: PayChannelInfo? = createPayChannel(3,metaApp)
               payChanelInfo?.let { payChannels.add(it) }
            }
        }

        // With no channels the method returns here, and showCoupons is never called.
        if (payChannels.size <= 0) return

        payChannels.forEach { it.isSel = false }
        if (selPayChannel != null) {
            val defaultSelect = payChannels.indexOfFirst { it.payChannel == selPayChannel }
            // A match at index 0 and no match (-1) both end with the first channel selected. For
            // channels [1, 2, 69], selecting 2 picks index 1, and selecting 5 falls back to index
            // 0.
            if (defaultSelect > 0) {
                payChannels[defaultSelect].isSel = true
            } else {
                payChannels[0].isSel = true
            }
        } else {
            payChannels[0].isSel = true
        }
        // The view receives the full list, with exactly one entry marked selected.
        viewCall.showCoupons(payParams, payChannels)
        Timber.i("pay price===" + payParams?.realPrice)
    }

}
