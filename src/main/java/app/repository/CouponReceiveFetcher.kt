/*
 * Builds the coupon-receive parameters from the cached game info and the caller's values, then
 * runs the request and emits its result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CouponReceiveFetcher(
    private val repository: MetaAppInfoRepo,
    private val gameId: String,
    private val code: String,
    private val extra: String,
    private val verifyToken: String,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val gameInfo = repository.getGameInfoCache(gameId)
        // Becomes "null" when no game info is available
        val gameCode = gameInfo?.data?.id.toString()
        val params = HashMap<String, String>().apply {
            put("code", code)
            put("extra", extra)
            put("verifyToken", verifyToken)
            // The key is always present, even when the cached game info is missing.
            put("gameCode", gameCode)
        }
        // Emits the wrapped result as it is, with no start state and no success check.
        collector.emit(DataSource2.getDataResult(
            CouponReceiveAction(repository, params)
        ))
    }
}
