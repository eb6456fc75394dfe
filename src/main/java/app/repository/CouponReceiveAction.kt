/*
 * Wraps the coupon-receive request as a suspend function that passes the prepared parameter map
 * straight to the API.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class CouponReceiveAction(
    private val repository: MetaAppInfoRepo,
    private val couponMap: HashMap<String, String>,
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> {
        return repository.metaApi.receiveCoupon(couponMap)
    }
}
