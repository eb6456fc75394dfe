/*
 * Works out the le-coin price of a payment and picks a coupon for it, then reports both to a
 * PayResultCallback. bindParams stores the PayParams and reads the exchange rate from the TTai
 * public configs. It then derives leCoinAmount and the balance, logs event D6 and calls onPayStart
 * at once. Next it fetches the coupon list on Dispatchers.IO and writes the chosen coupon's
 * preferentialPrice and ids back into the shared params. Last it calls onPayStart again, then
 * onCouponChanged. params is lateinit, so bindParams must run before isInsufficientBalance.
 */
package app.quametia

import adfree.coupon.AdFreeCouponManager
import android.app.Application
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.formatVersion
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.PayParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import kotlin.math.ceil

class QuameTiaPresenter(metaApp: Application) {

    private val app = metaApp

    val adFreeCouponManager: AdFreeCouponManager = AdFreeCouponManager(metaApp)

    val h5PageConfigInteractor: Lazy<H5PageConfigInteractor> = lazy { GlobalContext.get().get<H5PageConfigInteractor>() }

    var view: PayResultCallback? = null

    lateinit var params: PayParams

    /**
     * Set from purchasePayParams.userBalanceCount in bindParams, or 0 when that is absent.
     */
    var userBalance = 0L

    // 乐币的兑换比例
    var leCoinRate: Int = 100

    // 兑换所需乐币
    var leCoinAmount = 0L

    val adFreeInteractorLazy = lazy { GlobalContext.get().get<UserPrivilegeInteractor>() }
    private val couponInteractorLazy = lazy { GlobalContext.get().get<PayInteractor>() }
    private val ttaiInteractorLazy = lazy { GlobalContext.get().get<TTaiInteractor>() }

    /**
     * After a successful fetch this holds only coupons of type 1 or 2; after a failed fetch it is
     * null.
     */
    var coupons: ArrayList<CouponInfo>? = null


    /**
     * Converts the coupon saving into le coins, subtracts it from leCoinAmount and rounds up. For
     * example, preferentialPrice 200, rate 100 and leCoinAmount 1000 give 1000 - 200 = 800, which
     * is more than a balance of 700.
     */
    fun isInsufficientBalance(): Boolean {
        val consumeF = params.preferentialPrice / 100 * leCoinRate
        val consumeLeCoin = leCoinAmount - consumeF
        return ceil(consumeLeCoin).toInt() > userBalance
    }

    fun bindParams(params: PayParams) {
        this.params = params
        updateLeCoinRate()
        // The rate goes into params before getLeCoinAmount, so both use the same rate.
        this.params.leCoinRate = this.leCoinRate
        leCoinAmount = params.getLeCoinAmount(this.leCoinRate)
        userBalance = params.purchasePayParams?.userBalanceCount ?: 0L
        // 支付D6埋点
        EventTracker.trackWithMap(
            EventCatalog.D6,
            mapOf(
                "price" to params.pPrice,
                "button_price" to leCoinAmount,
                "status" to if (isInsufficientBalance()) "insufficient" else "enough",
                "game_pkg" to (params.gamePackageName ?: "")
            )
        )
        // This first onPayStart fires before any coupon is known. The D6 status above also uses
        // the preferentialPrice that params carried in, because the coupon fetch has not run yet.
        view?.onPayStart(params)

        // The fetch is launched in GlobalScope, so the view callbacks below arrive after
        // bindParams has returned.
        GlobalScope.launch(Dispatchers.IO) {
            couponInteractorLazy.value.getCouponList(this@QuameTiaPresenter.params.gamePackageName.orEmpty(), 0L, false) {
                if (it.isSuccess) {
                    coupons = it.data?.receivedList?.filter { e ->
                        // type = 1 抵扣金额券 2 折扣券
                        e.couponType == 2 || e.couponType == 1
                    } as ArrayList<CouponInfo>?

                    val curTime = System.currentTimeMillis()
                    // The first usable coupon (status 1) in list order wins if its threshold is
                    // within pPrice and it has started. An endValidTime of -1 means it never expires.
                    val coupon = coupons?.firstOrNull { e ->
                        e.status == 1 && e.limitAmount <= this@QuameTiaPresenter.params.pPrice && e.startValidTime <= curTime && (e.endValidTime == -1L || e.endValidTime >= curTime)
                    }
                    if (coupon == null) {
                        this@QuameTiaPresenter.params.preferentialPrice = 0F
                    } else {
                        if (coupon.couponType == 1) {
                            this@QuameTiaPresenter.params.preferentialPrice = coupon.deductionAmount.toFloat()
                        } else if (coupon.couponType == 2) {
                            // A discount coupon with discount 0 leaves preferentialPrice at its
                            // previous value, while its ids are still stored below.
                            if (coupon.discount != 0F) {
                                this@QuameTiaPresenter.params.preferentialPrice = this@QuameTiaPresenter.params.getDiscountPrice(coupon, this@QuameTiaPresenter.params)
                            }
                        } else this@QuameTiaPresenter.params.preferentialPrice = 0F
                    }
                    // Both ids become null when no coupon qualifies.
                    this@QuameTiaPresenter.params.baseCouponId = coupon?.baseCouponId
                    this@QuameTiaPresenter.params.voucherId = coupon?.couponId

                    // This second onPayStart delivers params that now carry the chosen coupon's
                    // preferentialPrice.
                    view?.onPayStart(this@QuameTiaPresenter.params)
                    if (coupon == null) {
                        view?.onCouponChanged(null, app.getString(R.string.pay_coupon_null))
                    } else {
                        if (coupon.couponType == 1) {
                            view?.onCouponChanged(
                                coupon,
                                app.getString(
                                    R.string.pay_coupon_number,
                                    formatVersion(coupon.deductionAmount)
                                )
                            )
                        } else {
                            // Formats the discount with a decimal only when one is needed. 8F
                            // becomes 80, a multiple of 10, so the text is "8"; 8.5F becomes 85,
                            // so the text is "8.5".
                            val discountStr = (coupon.discount * 10.toFloat()).run {
                                if (this % 10 != 0F) {
                                    (this / 10).toString()
                                } else {
                                    (this / 10).toInt().toString()
                                }
                            }
                            view?.onCouponChanged(
                                coupon,
                                app.getString(R.string.coupon_discount, discountStr)
                            )
                        }
                    }
                } else {
                    // On a failed fetch, preferentialPrice and the coupon ids in params keep
                    // whatever values they had.
                    coupons = null
                    view?.onCouponChanged(null, app.getString(R.string.pay_coupon_null))
                }
            }
        }

    }

    /**
     * When the configs are null, empty or lack id 1333, leCoinRate stays as it was, which is 100
     * at first.
     */
    private fun updateLeCoinRate() {
        ttaiInteractorLazy.value.publicConfigs.value?.let { list ->
            if (!list.isNullOrEmpty()) {
                // 1333: 乐币兑换比例配置
                list.firstOrNull { it.id == 1333 } ?.let {
                    leCoinRate = it.value.toInt()
                }
            }
        }
    }

}
