/*
 * Holds the coupon list state for a coupon page and decides how a tapped coupon is received.
 * handleCouponClick may ask the view for a receive tip; otherwise receiveOrVerify either asks the
 * view to start verification or calls receiveCoupon. receiveCoupon calls the interactor on the IO
 * dispatcher and rewrites the matching list entry in place. updateCouponList rebuilds couponList
 * with received entries first and unreceived entries usable-first, and isCouponUsable judges each
 * entry. The view, source, channel, selectedCouponId and balance are set from outside and read
 * during these calls.
 */
package coupon

import adfree.coupon.AdFreeCouponManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CouponPresenter {
    var view: CouponPage? = null
    /**
     * Resolved from the Koin root scope on first use, and throws IllegalStateException if Koin has
     * not been started by then.
     */
    val interactor: PayInteractor by lazy {
        val koinApp =
            KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        val value = koinApp.koin.scopeRegistry.rootScope.get(PayInteractor::class) as PayInteractor
        value
    }
    var source: String? = null
    var channel: String? = null

    /**
     * Compared with each received coupon's couponId in updateCouponList to decide which entry is
     * marked selected.
     */
    var selectedCouponId: String = ""
    /**
     * Resolved when the presenter is constructed, unlike interactor, so creating a presenter
     * before Koin starts throws at once.
     */
    private val accountManager: AdFreeCouponManager = run {
        val koinApp = KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        val value = koinApp.koin.scopeRegistry.rootScope.get(AdFreeCouponManager::class) as AdFreeCouponManager
        value
    }
    /**
     * A null code marks an entry as already received; receiveCoupon clears code on success, and
     * the two getters split the list on it.
     */
    var couponList: ArrayList<CouponInfo>? = null
    var balance: Int = 0

    fun handleCouponClick(couponInfo: CouponInfo) {
        when {
            // Coupons whose conditionList contains 1 are received only when
            // privilegeKv.isZalsaRexValid() is true; otherwise the view shows the receive tip and
            // nothing is requested.
            couponInfo.conditionList.contains(1) -> {
                if (accountManager.privilegeKv.isZalsaRexValid()) {
                    receiveOrVerify(couponInfo)
                } else {
                    view?.showReceiveTip(couponInfo)
                }
            }

            else -> {
                receiveOrVerify(couponInfo)
            }
        }
    }

    // 领取没有二次验证或者二次验证已经通过
    private fun receiveOrVerify(couponInfo: CouponInfo) {
        // A coupon with a null code is silently ignored on both paths, because both need the code.
        val code = couponInfo.code
        val verificationBizCode = couponInfo.verificationBizCode
        if (verificationBizCode != null) {
            if (code != null) {
                view?.startVerification(code, couponInfo.extra, verificationBizCode)
            }
        } else {
            if (code != null) {
                receiveCoupon(code, couponInfo.extra, null)
            }
        }
    }

    /**
     * Entries with a code count as unreceived and entries without one as received; both getters
     * return null when couponList is null.
     */
    fun getUnreceivedCoupons(): ArrayList<CouponInfo>? = couponList?.filterNot { it.code == null }?.toCollection(ArrayList())
    fun getReceivedCoupons(): ArrayList<CouponInfo>? = couponList?.filterNot { it.code != null }?.toCollection(ArrayList())

    /**
     * Unreceived coupons (code set) fail when limitAmount exceeds balance or the start time is in
     * the future. Received ones must also have status 1. Example: balance 500 with limitAmount 600
     * returns false before any time check.
     */
    fun isCouponUsable(item: CouponInfo): Boolean {
        val currentTime = System.currentTimeMillis()
        val code = item.code
        if (code != null) {
            if (item.limitAmount > balance ||
                item.startValidTime > currentTime
            ) {
                return false
            }

            // validDurationType 1 or an endValidTime of -1 skips the expiry check for unreceived
            // coupons.
            if ((item.validDurationType != null && item.validDurationType == 1) || item.endValidTime == -1L) {
            } else if (item.endValidTime < currentTime) {
                return false
            }
        } else {
            if (item.limitAmount > balance || item.status != 1 || item.startValidTime > currentTime
            ) {
                return false
            }
            // For received coupons only -1 disables the expiry check; validDurationType is not
            // consulted.
            if (item.endValidTime != -1L) {
                if (item.endValidTime < currentTime) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Runs on the IO dispatcher in GlobalScope, so the request is not tied to the page's lifetime;
     * a null channel or bizCode is sent as an empty string.
     */
    fun receiveCoupon(code: String, extra: String, bizCode: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            interactor.receiveCoupon(channel ?: "", code, extra, bizCode ?: "") { res ->
            @Suppress("UNCHECKED_CAST")
            val result = res as DataResult<CouponInfo>
            val eventParams = hashMapOf<String, String>()
            if (result.isSuccess) {
                // The entry is found by its code; if none matches, tempCoupon is null and the list
                // is left unchanged.
                val tempCoupon = couponList?.firstOrNull { it.code == code }
                val index = couponList?.indexOf(tempCoupon)

                if (tempCoupon != null && index != null) {
                    tempCoupon.couponId = result.data?.couponId?:""
                    tempCoupon.baseCouponId = result.data?.baseCouponId?:""
                    // Clearing code moves the entry into the received group, so isCouponUsable
                    // below applies the received rules.
                    tempCoupon.code = null
                    // Missing result fields fall back to status 0 and the current time; with
                    // status 0 the entry is never usable, so the list is only redrawn.
                    tempCoupon.status = result.data?.status ?: 0
                    tempCoupon.startValidTime = result.data?.startValidTime ?: System.currentTimeMillis()
                    tempCoupon.endValidTime = result.data?.endValidTime ?: System.currentTimeMillis()

                    if(isCouponUsable(tempCoupon)){
                        // Only one coupon stays selected: every other entry is cleared before the
                        // received one is selected.
                        couponList?.forEach {
                            it.isSel=false
                        }
                        tempCoupon.isSel = true
                        couponList?.set(index, tempCoupon)
                        Timber.d("",couponList)
                        view?.selectCoupon(tempCoupon)
                    }else{
                        couponList?.set(index, tempCoupon)
                        view?.showCouponList(couponList)
                    }

                }

                // The receive event is tracked on both paths; success carries the ids and failure
                // carries the message.
                eventParams["result"] = "success"
                eventParams["coupon_id"] = result.data?.baseCouponId ?: ""
                eventParams["instantiation_id"] = result.data?.couponId ?: ""
            } else {
                eventParams["result"] = "fail"
                eventParams["reason"] = result.message ?: ""
                view?.showReceiveFailed(result.message)
            }
            EventTracker.trackWithMap(EventCatalog.COUPON_RECEIVE, eventParams)

        }
        }
    }

    // 更新列表方法
    fun updateCouponList(
        receivedList: ArrayList<CouponInfo>?,
        unReceivedList: ArrayList<CouponInfo>?
    ) {
        // Builds a new list that replaces couponList rather than changing the old list.
        val tempList = ArrayList<CouponInfo>()
        // map is used only for its side effect of setting isSel on each received coupon.
        receivedList?.map {
            it.isSel = it.couponId == selectedCouponId
        }
        receivedList?.let { tempList.addAll(it) }
        if (unReceivedList != null) {
            // Descending on a Boolean puts usable coupons first, and the stable sort keeps the
            // original order within each group: [A unusable, B usable] becomes [B, A].
            tempList.addAll(unReceivedList.sortedByDescending {
                isCouponUsable(it)
            })
        }
        couponList = tempList
        view?.showCouponList(tempList)
    }

}
