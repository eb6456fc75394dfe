/*
 * Fetches the coupons for a tag and hands them to presenter.updateCouponList. When source is not
 * "fromInternal" and the toggle is on, it loads received and unreceived lists; otherwise it loads
 * received coupons only. Received coupons are kept only for couponType 1 or 2, and failed results
 * leave the list untouched.
 */
package coupon

import com.meta.box.function.pandora.PandoraToggle

suspend fun refreshCouponList(presenter: CouponPresenter, tag: String) {
    val isOpenCouponReceiveToggle =
        presenter.source != "fromInternal" && PandoraToggle.isOpenCouponReceiveToggle
    if (isOpenCouponReceiveToggle) {
        presenter.interactor.getAllCouponList(tag,0L,false) { result ->
            val receivedList =
                result.data?.receivedList?.filter { it.couponType == 2 || it.couponType == 1 }
                    ?.toCollection(ArrayList())
            // Unreceived coupons are passed on without the couponType filter.
            val unReceivedList = result.data?.unReceivedList
            if (result.isSuccess) {
                presenter.updateCouponList(receivedList, unReceivedList)
            }
        }
    } else {
        presenter.interactor.getCouponList(tag,0L,false) { result ->
            val couponList =
                result.data?.receivedList?.filter { it.couponType == 2 || it.couponType == 1 }
                    ?.toCollection(ArrayList())
            if (result.isSuccess) {
                presenter.updateCouponList(couponList, null)
            }
        }
    }
}
