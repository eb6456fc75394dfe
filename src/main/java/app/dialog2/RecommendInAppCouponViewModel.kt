/*
 * Decides whether the in-app recommended coupon should be offered and, if so, fetches it. The
 * suspend method returns the server's RecommendCoupon only when every gate passes, and returns
 * null at the first gate that fails.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import app.kv.MetaKVStore as MetaKV
import app.repair.RepairCenter
import com.meta.box.data.model.coupon.RecommendCoupon
import com.meta.box.function.pandora.PandoraToggle

class RecommendInAppCouponViewModel(
    val repository: MetaApiService,
    val metaKV: MetaKV
) : ViewModel() {

    /** 需要时获取游戏内推荐优惠 */
    suspend fun getRecommendInAppCouponsIfNeeded(): RecommendCoupon? {
        // 判断是否需要显示
        if (!PandoraToggle.isRecommendCouponOpen) return null
        // 如果修复模式下不显示
        if (RepairCenter.isRepairEnabled()) return null
        // 如果显示过不显示
        val hasShownTimes = metaKV.miscPrefs.getInAppCouponShowTimes() > 0
        // The remote toggle, repair mode and show count are all checked before the request, so the
        // network call happens only when all three allow it. This method reads the show count but
        // never increments it.
        if (hasShownTimes) return null
        val couponRes = repository.getRecommendInAppCoupons()
        if (couponRes == null || !couponRes.isSuccess) return null
        // A successful response whose data or list is null or empty also means there is nothing to
        // show.
        if (couponRes.data?.list.orEmpty().isEmpty()) return null
        return couponRes.data
    }

}
