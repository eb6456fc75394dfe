/*
 * Loads the coupons a game offers and, when recommendation is enabled, marks the recommended
 * coupon among them before emitting one result. The game lookup by package supplies the id used in
 * both coupon requests. The recommendation request runs first, so its first coupon and request id
 * can be copied onto the matching entry of the game's coupon list. The emitted result keeps the
 * coupon-list call's status, message, code and cache flag; the recommendation call adds only its
 * request id and that marking.
 */
package app.repository

import app.di2.DeviceInfo2
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.CouponList
import com.meta.box.data.model.pay.CouponResult
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.flow.FlowCollector

class CouponListFetcher(
    private val repository: PayRepository,
    private val gameCode: String,
    private val recommendEnabled: Boolean,
    private val rechargeAmount: Long,
) {
    suspend fun fetch(collector: FlowCollector<DataResult<CouponResult>>) {
        val gameInfoResult = repository.getGameInfo(
            packageName = gameCode
        )
        // If the lookup gives null or has no data, the id is sent as the string "null" in both
        // requests.
        val data = gameInfoResult?.data

        var recommendCouponList: CouponList? = null
        var firstCoupon: CouponInfo? = null
        if (recommendEnabled) {
            recommendCouponList = DataSource2.getDataResult {
                val deviceName = (KoinHolder.koinApplication
                    ?: throw IllegalStateException("KoinApplication has not been started"))
                    .koin.get<DeviceInfo2>().brandModel
                repository.metaApi.recommendCoupon(
                    params = mapOf(
                        "gameId" to data?.id.toString(),
                        "packagename" to gameCode,
                        "rechargeAmount" to rechargeAmount.toString(),
                        "deviceName" to deviceName
                    )
                )
            }.data

            // Only the first recommended coupon is used; it gets the list's request id so that id
            // can be carried onto the matching game coupon below.
            firstCoupon = recommendCouponList?.list?.firstOrNull()
            firstCoupon?.let {
                it.reqId = recommendCouponList?.reqId
            }

        }

        val dataResult = DataSource2.getDataResult {
            repository.metaApi.getCouponGameInfo(
                params = mapOf(
                    "gameCode" to data?.id.toString()
                )
            )
        }

        firstCoupon?.let {
            // find stops at the first coupon with the same id, so any later duplicate stays
            // unmarked.
            dataResult.data?.list?.find { info ->
                info.couponId == it.couponId
            }?.apply {
                reqId = it.reqId
                isRecommend = true
            }
        }

        collector.emit(
            DataResult(
                status = dataResult.status,
                data = CouponResult(null, dataResult.data?.list, recommendCouponList?.reqId),
                message = dataResult.message,
                code = dataResult.code,
                isCache = dataResult.isCache,
            )
        )
    }
}
