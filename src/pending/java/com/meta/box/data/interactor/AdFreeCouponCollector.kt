/*
 * Handles each ad-free coupon grant result. Failed calls, codes other than 200 and counts of zero
 * or less end with CouponAdHelper told false. A positive count is tracked as an event, announced,
 * and saved to the user KV store along with the given flag.
 */
package com.meta.box.data.interactor

import ad.events.GivenAdFreeCouponReportEvent
import ad.events.KeyedValue
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import ad.control.CouponAdHelper
import app.elvotec.CpEventBus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AdFreeCouponCollector(
    private val viewModel: UserPrivilegeInteractor,
    private val couponInfo: GivenAdFreeCouponReportEvent
) : FlowCollector<DataResult<Int>> {
    override suspend fun emit(value: DataResult<Int>) {
        handleCouponResult(value)
    }

    private suspend fun handleCouponResult(result: DataResult<Int>) {
        val adFreeStatusLiveData = viewModel.adFreeStatus
        // Posted before any check, so it is true even when the grant fails.
        adFreeStatusLiveData.postValue(true)
        Timber.d("canGivenAdFreeCoupon isSuccess ${result.isSuccess()} code ${result.code}")
        if (!result.isSuccess() || result.code != 200) {
            CouponAdHelper.onGivenCoupon(false)
            return
        }
        // A null count becomes 0 and takes the zero-or-less branch; for example, data -3 calls
        // collectFreeCouponCount and reports false.
        val dataResult = result.data ?: 0
        if (dataResult <= 0) {
            viewModel.collectFreeCouponCount()
            CouponAdHelper.onGivenCoupon(false)
            return
        }
        EventTracker.trackEvent(
            EventCatalog.AD_FREE_COUPON_GIVEN,
            mapOf(
                "source" to viewModel.metaKV.userZalsaRexKV.getAdFreeCouponType(),
                "count" to dataResult
            )
        )
        // Source 0 is announced on the event bus instead of the coupon helper
        val source = couponInfo.source
        // A null source, or any value other than 0, goes to CouponAdHelper.
        if (source != null && source == 0) {
            CpEventBus.post(
                KeyedValue(
                    couponInfo.source,
                    couponInfo.pos,
                    couponInfo.gamePkg
                )
            )
        } else {
            CouponAdHelper.onGivenCoupon(true)
        }
        // Saved only after the event and notification, and only for a positive count.
        viewModel.metaKV.userZalsaRexKV.setAdFreeCouponCountOneDay(result.data ?: 0)
        viewModel.metaKV.userZalsaRexKV.setGivenAdFreeCoupon(true)
    }
}
