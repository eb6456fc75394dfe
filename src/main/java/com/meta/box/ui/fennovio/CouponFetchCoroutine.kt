package com.meta.box.ui.fennovio

import com.meta.box.data.model.pay.PayParams
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.collect
import timber.log.Timber

suspend fun AssistFennoVioViewModel.getCoupon(payParams: PayParams) {
    // Coupons are fetched only when the toggle returns exactly 1; otherwise the coupon list and
    // the current selection are left unchanged.
    if (PandoraToggle.isOpenCoupon != 1) return
    metaRepository.getCouponList(payParams.pPrice.toLong(), payParams.gamePackageName ?: "", false).collect {
        if (it.isSuccess) {
            val result = it.data
            // Only coupon types 1 and 2 are offered here
            val list = result?.receivedList?.filter { it.couponType == 2 || it.couponType == 1 }?.let { ArrayList(it) }
            Timber.d("优惠券数量 %s  %s", result?.receivedList?.size, list?.size)
            couponList.value = list
            val time = System.currentTimeMillis()
            // Auto-selects the first usable coupon (status 1), in list order, whose price limit is
            // within the price and which is currently valid; an endValidTime of -1 means no expiry.
            val firstCoupon = list?.firstOrNull {
                (it.status == 1) &&
                        (it.limitAmount <= payParams.pPrice) &&
                        (it.startValidTime <= time) &&
                        (it.endValidTime == -1L || it.endValidTime >= time)
            }
            Timber.d("优惠券价格 %s  %s   %s", payParams.pPrice, firstCoupon?.deductionAmount, firstCoupon?.couponType)
            onCouponSelected(firstCoupon, payParams)
        } else {
            // A failed fetch clears both the list and the selection, so no earlier coupon stays
            // applied.
            couponList.value = null
            onCouponSelected(null, payParams)
        }
    }
}
