/*
 * Fetches recommended in-game coupons only if today's show count for the current game is zero,
 * publishing a successful non-empty result to the view model's coupon flow. It returns early,
 * leaving the flow unchanged, when startupInfo is unset or the repository flow emits nothing.
 */
package fennovio.recommend

import app.util6.TimeFormatter
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.coupon.RecommendCoupon
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger2

suspend fun RecommendInGameCouponViewModel.getRecommendInGameCouponsCoroutine(
    source: String,
) {
    val startupInfo = startupInfo ?: return
    val kv = metaKV.miscPrefs
    val packageName = startupInfo.packageName
    val date = TimeFormatter.getTodayString()
    // The date and package in the key give each game its own count, which starts again at 0 every
    // day.
    val key = "key_recommend_ingame_coupon_dialog_today_show_times_${date}_${packageName}"
    val showCount = kv.getKv().getInt(key, 0)
    Logger2.log("getInGameCouponShowTimes date:$date pkg:$packageName times:$showCount")

    Logger2.log("RecommendInGameCouponViewModel::getRecommendInGameCoupons startupInfo:${startupInfo} showTimes:$showCount")
    if (showCount == 0) {
        val gameId = startupInfo.id.toString()
        val result: DataResult<RecommendCoupon> =
            repository.getRecommendCoupons(gameId, source).firstOrNull() ?: return
        Logger2.log("RecommendInGameCouponViewModel::getRecommendInGameCoupons result:${result.data}")
        if (result.isSuccess) {
            // A failure or an empty list keeps the previous coupon value.
            if (result.data?.list?.isNotEmpty() == true) {
                mutableCoupons.value = result.data
            }
        }
    }
}
