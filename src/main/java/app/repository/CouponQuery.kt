/*
 * Loads a game's coupons and emits one result. When recommendation is requested, it first fetches
 * a recommended list, takes its first coupon and stamps it with that response's reqId. It then
 * queries the coupon list, copies the same reqId onto it, and flags the matching received coupon
 * as recommended.
 */
package app.repository

import app.di2.DeviceInfo2
import com.meta.box.data.base.ApiResult
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.CouponList
import com.meta.box.data.model.pay.CouponResult
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.flow.FlowCollector

class CouponQuery(
    private val repository: PayRepository,
    private val gameCode: String,
    private val isRecommend: Boolean,
    private val rechargeAmount: Long
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<CouponResult>>) {
        val cache = repository.getGameInfoCache(gameCode)
        val gameId = cache?.data?.id.toString()
        val recommendResponse = if (isRecommend) {
            // The recommendation call runs only when isRecommend is set; a result without data
            // leaves nothing to mark.
            DataSource2.getDataResult(CouponRecommendFetch(repository, gameId, gameCode, rechargeAmount)).data
        } else {
            null
        }
        val recommendCoupon = recommendResponse?.list?.firstOrNull()?.also { item ->
            recommendResponse?.let { item.reqId = it.reqId }
        }
        val result = DataSource2.getDataResult(
            CouponDataFetch(repository, hashMapOf("gameCode" to gameId.toString()))
        )
        // This assignment also runs when no recommendation was fetched, so reqId becomes null in
        // that case.
        result.data?.reqId = recommendResponse?.reqId
        // Mark the recommended coupon among the received ones
        recommendCoupon?.apply {
            // Matching is by couponId, and only the first received coupon with that id is flagged.
            // Nothing changes if none matches or receivedList is null.
            val match = result.data?.receivedList?.find {
                it.couponId == recommendCoupon.couponId
            }
            match?.also { item ->
                item.reqId = recommendCoupon.reqId
                item.isRecommend = true
            }
        }
        // The result is emitted whether or not it carries data.
        collector.emit(result)
    }

    class CouponDataFetch(
        private val repository: PayRepository,
        private val fetchMap: HashMap<String, String>
    ) : suspend () -> ApiResult<CouponResult> {
        override suspend fun invoke(): ApiResult<CouponResult> {
            return repository.metaApi.queryCoupon(fetchMap)
        }
    }

    class CouponRecommendFetch(
        private val repository: PayRepository,
        private val gameId: String,
        private val gameCode: String,
        private val rechargeAmount: Long
    ) : suspend () -> ApiResult<CouponList> {
        override suspend fun invoke(): ApiResult<CouponList> {
            // Throws IllegalStateException when Koin is not started, before any request is sent.
            val koinApp = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            val deviceName = koinApp.koin.get<DeviceInfo2>().brandModel
            val params = mapOf(
                "gameId" to gameId,
                "packagename" to gameCode,
                "rechargeAmount" to rechargeAmount.toString(),
                "deviceName" to deviceName
            )
            return repository.metaApi.recommendCoupon(params)
        }
    }
}
